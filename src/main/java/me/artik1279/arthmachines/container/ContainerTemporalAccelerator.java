/*
 * Backs the temporal accelerator screen with one chrono-crystal slot plus the player's 27 storage
 * and 9 hotbar slots. On the server, each change-detection pass reads seven values from the
 * controller tile and compares them with the cached fields. Only the changed values are sent to
 * every listener, as 16-bit window properties. On the client, func_75137_b rebuilds those halves
 * into the client fields, which the GUI reads through the getters. The float tickrate travels as
 * its raw bits: high half on id 0, then low half on id 1.
 */
package me.artik1279.arthmachines.container;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ContainerTemporalAccelerator extends Container {
    /**
     * The controller whose inventory supplies slot 0 and whose readings are mirrored to the
     * client.
     */
    private final TileEntityTemporalAcceleratorController tile;

    /**
     * Last values sent to listeners; starting at -1 makes the first pass send any reading that is
     * not -1.
     */
    private float cachedTargetTickrate = -1.0F;
    private int cachedEnergy = -1;
    private int cachedMaxEnergy = -1;
    private int cachedFluid = -1;
    private int cachedMaxFluid = -1;
    private int cachedTime = -1;
    private int cachedMaxTime = -1;

    // 客户端同步缓存，独立于服务端缓存
    private float clientTargetTickrate = 20.0F;
    /**
     * Each of these is overwritten from the tile in the constructor, so the defaults only hold
     * until then.
     */
    private int clientEnergy = 0;
    private int clientMaxEnergy = 1;
    private int clientFluid = 0;
    private int clientMaxFluid = 1;
    private int clientTime = 0;
    private int clientMaxTime = 1;

    public ContainerTemporalAccelerator(EntityPlayer player, TileEntityTemporalAcceleratorController tile) {
        this.tile = tile;

        // Seeds the client mirror from the tile copy held on this side, so the screen shows the
        // tile's values before the first property update arrives.
        this.clientTargetTickrate = tile.getTargetTickrate();
        this.clientEnergy = tile.getCurrentEnergy();
        this.clientMaxEnergy = tile.getMaxEnergy();
        this.clientFluid = tile.getCurrentFluid();
        this.clientMaxFluid = tile.getMaxFluid();
        this.clientTime = tile.getStoredTime();
        this.clientMaxTime = tile.getMaxStoredTime();

        // 槽位 0：计时晶体（居中）
        this.func_75146_a(new Slot(tile, 0, 80, 60) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                // Accepts only a non-empty stack of the chrono crystal block's item; any other
                // stack is refused by this slot.
                return !stack.func_190926_b() && stack.func_77973_b() == Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL);
            }
        });

        // 玩家背包：y=100 起
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Container slots 1–27 map to player inventory indices 9–35, row by row; for
                // example i=1, j=2 gives index 20 drawn at (44, 118).
                this.func_75146_a(new Slot(player.field_71071_by, j + i * 9 + 9, 8 + j * 18, 100 + i * 18));
            }
        }
        for (int k = 0; k < 9; ++k) {
            // Container slots 28–36 are the hotbar, inventory indices 0–8, on one row at y=158.
            this.func_75146_a(new Slot(player.field_71071_by, k, 8 + k * 18, 158));
        }
    }

    @Override
    public void func_75142_b() {
        // The base class syncs slot contents first; the block below handles only the numeric
        // readings.
        super.func_75142_b();

        // Each reading is taken once per pass, so every listener receives the same snapshot.
        float currentTargetTickrate = tile.getTargetTickrate();
        int currentEnergy = tile.getCurrentEnergy();
        int currentMaxEnergy = tile.getMaxEnergy();
        int currentFluid = tile.getCurrentFluid();
        int currentMaxFluid = tile.getMaxFluid();
        int currentTime = tile.getStoredTime();
        int currentMaxTime = tile.getMaxStoredTime();

        // Every listener gets the same set of changed properties, because the comparison uses one
        // shared cache rather than per-listener state.
        for (IContainerListener listener : this.field_75149_d) {
            if (cachedTargetTickrate != currentTargetTickrate) {
                // Sends the float's raw bits split in two, high half first: 20.0F is 0x41A00000,
                // so id 0 carries 0x41A0 and id 1 carries 0x0000. The receiver only rebuilds the
                // float on id 1, so this order must be kept.
                int tickrateData = Float.floatToIntBits(currentTargetTickrate);
                listener.func_71112_a(this, 0, (tickrateData & 0xFFFF0000) >> 16);
                listener.func_71112_a(this, 1, tickrateData & 0x0000FFFF);
            }
            if (cachedEnergy != currentEnergy) {
                // Ints go low half on the even id and high half on the odd id; for example 70000
                // (0x00011170) sends 0x1170 on id 2 and 0x0001 on id 3.
                listener.func_71112_a(this, 2, currentEnergy & 0x0000FFFF);
                listener.func_71112_a(this, 3, (currentEnergy >> 16) & 0x0000FFFF);
            }
            if (cachedMaxEnergy != currentMaxEnergy) {
                listener.func_71112_a(this, 4, currentMaxEnergy & 0x0000FFFF);
                listener.func_71112_a(this, 5, (currentMaxEnergy >> 16) & 0x0000FFFF);
            }
            if (cachedFluid != currentFluid) {
                listener.func_71112_a(this, 6, currentFluid & 0x0000FFFF);
                listener.func_71112_a(this, 7, (currentFluid >> 16) & 0x0000FFFF);
            }
            if (cachedMaxFluid != currentMaxFluid) {
                listener.func_71112_a(this, 8, currentMaxFluid & 0x0000FFFF);
                listener.func_71112_a(this, 9, (currentMaxFluid >> 16) & 0x0000FFFF);
            }
            if (cachedTime != currentTime) {
                listener.func_71112_a(this, 10, currentTime & 0x0000FFFF);
                listener.func_71112_a(this, 11, (currentTime >> 16) & 0x0000FFFF);
            }
            if (cachedMaxTime != currentMaxTime) {
                listener.func_71112_a(this, 12, currentMaxTime & 0x0000FFFF);
                listener.func_71112_a(this, 13, (currentMaxTime >> 16) & 0x0000FFFF);
            }
        }

        // The caches are updated only after all listeners are served, so a value that changed this
        // pass reaches each of them before it counts as sent.
        cachedTargetTickrate = currentTargetTickrate;
        cachedEnergy = currentEnergy;
        cachedMaxEnergy = currentMaxEnergy;
        cachedFluid = currentFluid;
        cachedMaxFluid = currentMaxFluid;
        cachedTime = currentTime;
        cachedMaxTime = currentMaxTime;
    }

    /**
     * Holds the tickrate bits between the id 0 and id 1 updates; it must outlive a single call
     * because the two halves arrive as separate calls.
     */
    private int tickrateDataBuffer = 0;

    @Override
    public void func_75137_b(int id, int data) {
        // Each half is masked to 16 bits before merging, because a half sent as a signed 16-bit
        // value can arrive sign-extended and would otherwise overwrite the other half. Unknown ids
        // are ignored.
        switch (id) {
            case 0:
                // 高16位写入 buffer，保留低16位
                tickrateDataBuffer = (tickrateDataBuffer & 0x0000FFFF) | ((data & 0x0000FFFF) << 16);
                break;
            case 1:
                tickrateDataBuffer = (tickrateDataBuffer & 0xFFFF0000) | (data & 0x0000FFFF);
                // The float is only rebuilt here, so a lone id 0 update changes nothing visible
                // until its id 1 partner arrives.
                clientTargetTickrate = Float.intBitsToFloat(tickrateDataBuffer);
                break;
            case 2: clientEnergy = (clientEnergy & 0xFFFF0000) | (data & 0x0000FFFF); break;
            case 3: clientEnergy = (clientEnergy & 0x0000FFFF) | ((data & 0x0000FFFF) << 16); break;
            case 4: clientMaxEnergy = (clientMaxEnergy & 0xFFFF0000) | (data & 0x0000FFFF); break;
            case 5: clientMaxEnergy = (clientMaxEnergy & 0x0000FFFF) | ((data & 0x0000FFFF) << 16); break;
            case 6: clientFluid = (clientFluid & 0xFFFF0000) | (data & 0x0000FFFF); break;
            case 7: clientFluid = (clientFluid & 0x0000FFFF) | ((data & 0x0000FFFF) << 16); break;
            case 8: clientMaxFluid = (clientMaxFluid & 0xFFFF0000) | (data & 0x0000FFFF); break;
            case 9: clientMaxFluid = (clientMaxFluid & 0x0000FFFF) | ((data & 0x0000FFFF) << 16); break;
            case 10: clientTime = (clientTime & 0xFFFF0000) | (data & 0x0000FFFF); break;
            case 11: clientTime = (clientTime & 0x0000FFFF) | ((data & 0x0000FFFF) << 16); break;
            case 12: clientMaxTime = (clientMaxTime & 0xFFFF0000) | (data & 0x0000FFFF); break;
            case 13: clientMaxTime = (clientMaxTime & 0x0000FFFF) | ((data & 0x0000FFFF) << 16); break;
        }
    }

    // 客户端 getter 方法，从独立缓存读取数据
    public float getTargetTickrate() { return clientTargetTickrate; }
    public int getEnergy() { return clientEnergy; }
    public int getMaxEnergy() { return clientMaxEnergy; }
    public int getFluid() { return clientFluid; }
    public int getMaxFluid() { return clientMaxFluid; }
    public int getStoredTime() { return clientTime; }
    public int getMaxStoredTime() { return clientMaxTime; }

    public TileEntityTemporalAcceleratorController getTile() { return tile; }

    // 客户端本地预测写入方法，用于 GUI 按钮响应
    public void setClientTargetTickrate(float value) { clientTargetTickrate = value; }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        // Delegates the still-open check to the tile's own usability test.
        return tile.func_70300_a(playerIn);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        // Shift-click routing: the crystal slot empties into slots 1–36, searching from the hotbar
        // end. A crystal anywhere else goes to slot 0, and other stacks move between main
        // inventory (1–27) and hotbar (28–36). End indices are exclusive.
        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            // Keeps a copy of the stack as it was before moving, to compare counts afterwards and
            // to return to the caller.
            itemstack = itemstack1.func_77946_l();

            // 标准 Minecraft Container transferStackInSlot 逻辑
            if (index == 0) {
                // 从机器槽移到玩家背包
                if (!this.func_75135_a(itemstack1, 1, 37, true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (itemstack1.func_77973_b() == Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL)) {
                // 从玩家背包移到机器时间水晶槽
                if (!this.func_75135_a(itemstack1, 0, 1, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (index >= 1 && index < 28) {
                // 从背包移到热键栏
                if (!this.func_75135_a(itemstack1, 28, 37, false)) {
                    return ItemStack.field_190927_a;
                }
            } else if (index >= 28 && index < 37) {
                // 从热键栏移到背包
                if (!this.func_75135_a(itemstack1, 1, 28, false)) {
                    return ItemStack.field_190927_a;
                }
            }

            // The merge shrinks itemstack1 in place, so an empty remainder clears the slot and
            // anything left over just marks the slot changed.
            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // If nothing moved, returning an empty stack stops the caller from repeating the
            // transfer on this slot.
            if (itemstack1.func_190916_E() == itemstack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            // Runs the slot's take handling for the player with the remaining stack before the
            // pre-move copy is returned.
            slot.func_190901_a(playerIn, itemstack1);
        }
        return itemstack;
    }
}
