/*
 * Inventory screen logic for a laser turret. It has five single-item upgrade slots, backed by a
 * handler that writes every change straight back to the tile, plus the player's main inventory and
 * hotbar. Each tick the server compares the tile's energy, target mode and block-destruction flag
 * with cached copies and sends only what changed as window properties. The client rebuilds these
 * into its own fields for the screen to read. Target mode, list type and player list are held here
 * as pending edits and reach the tile only through saveUpgradesToTile.
 */
package me.artik1279.arthmachines.container;

import me.artik1279.arthmachines.item.ItemLaserTurretUpgrade;
import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerLaserTurret extends Container {
    private final TileEntityLaserTurret tile;
    private final ItemStackHandler upgradeInventory;

    /**
     * Start at -1 so the first per-tick check sends the tile's real values whenever they differ
     * from -1.
     */
    private int cachedEnergy = -1;
    private int cachedTargetMode = -1;
    private int cachedBlockDestruction = -1;

    private int clientEnergy;
    private int clientTargetMode;
    private int clientBlockDestruction;

    /**
     * Pending edits made through the screen methods below; they are seeded from the tile here and
     * written back only by saveUpgradesToTile.
     */
    private String playerListString = "";
    private int currentTargetMode;
    private boolean currentIsBlackList;

    public ContainerLaserTurret(EntityPlayer player, TileEntityLaserTurret tile) {
        this.tile = tile;

        this.playerListString = tile.getPlayerListString();
        this.currentTargetMode = tile.getTargetMode().getId();

        this.clientTargetMode = tile.getTargetMode().getId();
        this.clientEnergy = tile.getEnergyStored();
        this.clientBlockDestruction = tile.isBlockDestructionEnabled() ? 1 : 0;
        this.currentIsBlackList = tile.isBlackList();

        // Each slot change is mirrored into the tile, which then recalculates its upgrades and is
        // marked for saving. Setting a stack also fires this callback, so the copy loop below
        // writes each of the five stacks back and triggers the recalculation five times while the
        // container is built.
        this.upgradeInventory = new ItemStackHandler(5) {
            @Override
            protected void onContentsChanged(int slot) {
                tile.setUpgradeStack(slot, getStackInSlot(slot));
                tile.onUpgradesChanged();
                tile.func_70296_d();
            }
        };

        for (int i = 0; i < 5; i++) {
            upgradeInventory.setStackInSlot(i, tile.getUpgradeStack(i));
        }

        for (int i = 0; i < 5; i++) {
            // Upgrade slots take container indices 0–4 in a column at x 9. They accept only laser
            // turret upgrade items and hold one item each.
            this.func_75146_a(new SlotItemHandler(upgradeInventory, i, 9, 9 + i * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return stack.func_77973_b() instanceof ItemLaserTurretUpgrade;
                }
                @Override
                public int func_75219_a() {
                    return 1;
                }
            });
        }

        // Indices 5–31 are the main inventory (player slots 9–35) and 32–40 are the hotbar; the
        // shift-click ranges below depend on this layout.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.func_75146_a(new Slot(player.field_71071_by, j + i * 9 + 9, 8 + j * 18, 116 + i * 18));
            }
        }
        for (int k = 0; k < 9; k++) {
            this.func_75146_a(new Slot(player.field_71071_by, k, 8 + k * 18, 174));
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();
            // From an upgrade slot, the stack goes to indices 5–40, filled from the end so the
            // hotbar is tried first. From the player inventory, only upgrade items move, into
            // slots 0–4. Returning empty ends a repeated shift-click, and so does a move that
            // changed nothing.
            if (index < 5) {
                if (!this.func_75135_a(itemstack1, 5, 41, true)) return ItemStack.field_190927_a;
            } else {
                if (!(itemstack1.func_77973_b() instanceof ItemLaserTurretUpgrade)) return ItemStack.field_190927_a;
                if (!this.func_75135_a(itemstack1, 0, 5, false)) return ItemStack.field_190927_a;
            }
            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
            if (itemstack1.func_190916_E() == itemstack.func_190916_E()) return ItemStack.field_190927_a;
            slot.func_190901_a(playerIn, itemstack1);
        }
        return itemstack;
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int currentEnergy = tile.getEnergyStored();
        int currentTargetMode = tile.getTargetMode().getId();
        int currentBlockDestruction = tile.isBlockDestructionEnabled() ? 1 : 0;

        // Energy is split into two 16-bit halves, sent as properties 0 and 1, so values above
        // 65535 survive. For example, 100000 (0x186A0) goes out as 0x86A0 and 0x1. The caches
        // update only after every listener has been sent the changes.
        if (cachedEnergy != currentEnergy || cachedTargetMode != currentTargetMode || cachedBlockDestruction != currentBlockDestruction) {
            for (IContainerListener listener : this.field_75149_d) {
                if (cachedEnergy != currentEnergy) {
                    listener.func_71112_a(this, 0, currentEnergy & 0xFFFF);
                    listener.func_71112_a(this, 1, (currentEnergy >> 16) & 0xFFFF);
                }
                if (cachedTargetMode != currentTargetMode) {
                    listener.func_71112_a(this, 2, currentTargetMode);
                }
                if (cachedBlockDestruction != currentBlockDestruction) {
                    listener.func_71112_a(this, 3, currentBlockDestruction);
                }
            }
            cachedEnergy = currentEnergy;
            cachedTargetMode = currentTargetMode;
            cachedBlockDestruction = currentBlockDestruction;
        }
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            // Each half replaces only its own 16 bits, so the two properties can arrive in either
            // order and still rebuild 100000.
            case 0: clientEnergy = (clientEnergy & 0xFFFF0000) | (data & 0xFFFF); break;
            case 1: clientEnergy = (clientEnergy & 0x0000FFFF) | ((data & 0xFFFF) << 16); break;
            case 2: clientTargetMode = data; break;
            case 3: clientBlockDestruction = data; break;
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        // Compares squared distance from the block centre with 64, so the screen stays open within
        // 8 blocks.
        return playerIn.func_70092_e(tile.func_174877_v().func_177958_n() + 0.5,
                tile.func_174877_v().func_177956_o() + 0.5,
                tile.func_174877_v().func_177952_p() + 0.5) <= 64;
    }

    public int getEnergy() { return clientEnergy; }
    public int getMaxEnergy() { return tile.getMaxEnergy(); }
    public int getTargetMode() { return clientTargetMode; }
    public int isBlockDestructionEnabled() { return clientBlockDestruction; }
    public TileEntityLaserTurret getTile() { return tile; }

    /**
     * Pushes the pending player list, target mode and list type to the tile, then has it
     * recalculate and mark itself for saving. Upgrade stacks need no copying here because the
     * handler has already mirrored them.
     */
    public void saveUpgradesToTile() {
        tile.setPlayerListString(this.playerListString);
        tile.setTargetMode(this.currentTargetMode);
        tile.setListType(this.currentIsBlackList);
        tile.onUpgradesChanged();
        tile.func_70296_d();
    }

    public void cycleTargetMode() {
        // Cycles the pending id through 0–4 without touching the tile, so 4 wraps to 0.
        this.currentTargetMode = (currentTargetMode + 1) % 5;
    }

    public ItemStackHandler getUpgradeInventory() { return upgradeInventory; }
    public void toggleListType() { this.currentIsBlackList = !currentIsBlackList; }
    public int getCurrentTargetMode() { return currentTargetMode; }
    public boolean isCurrentBlackList() { return currentIsBlackList; }

    public void setListTypeImmediate(boolean isBlackList) {
        this.currentIsBlackList = isBlackList;
    }

    public void setPlayerListString(String list) {
        this.playerListString = list;
    }

    public String getPlayerListString() { return playerListString; }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);
        // Marks the tile for saving only on the server side.
        if (!playerIn.field_70170_p.field_72995_K) {
            tile.func_70296_d();
        }
    }
}
