/*
 * Container for a materializer. It uses the tile's inventory for an input slot and a take-only
 * output slot, plus the player's inventory and hotbar. Each server tick it sends energy, progress
 * and mass to listeners when they change, with energy and mass split into 16-bit halves. The
 * client stores these values so the screen can read them through the getters.
 */
package me.artik1279.arthmachines.container;

import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerMaterializer extends Container {
    private final TileEntityMaterializer tile;

    private int cachedEnergy = -1;
    private int cachedProgress = -1;
    private int cachedMass = -1;

    private int clientEnergy;
    private int clientProgress;
    private int clientMassLow;
    private int clientMassHigh;

    public ContainerMaterializer(EntityPlayer player, TileEntityMaterializer tile) {
        this.tile = tile;
        this.func_75146_a(new SlotItemHandler(tile.inventory, 0, 50, 35));
        // The output slot refuses every insertion, so players can only take from it; shift-click
        // never moves items into it either.
        this.func_75146_a(new SlotItemHandler(tile.inventory, 1, 110, 35) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        });

        // Container indices 2–28 are the main inventory and 29–37 are the hotbar.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.func_75146_a(new Slot(player.field_71071_by, j + i * 9 + 9, 8 + j * 18, 90 + i * 18));
            }
        }
        for (int k = 0; k < 9; k++) {
            this.func_75146_a(new Slot(player.field_71071_by, k, 8 + k * 18, 148));
        }
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();

        int currentEnergy = tile.getEnergy();
        int currentProgress = tile.getProgress();
        int currentMass = tile.getMass();

        // Each changed value goes to every listener, and then all three caches are updated, so an
        // unchanged value is not sent again on the next tick.
        for (IContainerListener listener : this.field_75149_d) {
            if (cachedEnergy != currentEnergy) {
                listener.func_71112_a(this, 0, currentEnergy & 0xFFFF);
                listener.func_71112_a(this, 1, (currentEnergy >> 16) & 0xFFFF);
            }
            if (cachedProgress != currentProgress) {
                listener.func_71112_a(this, 2, currentProgress);
            }
            if (cachedMass != currentMass) {
                // Mass is sent as properties 3 and 4: 70000 (0x11170) goes out as 0x1170 and 0x1.
                listener.func_71112_a(this, 3, currentMass & 0xFFFF);
                listener.func_71112_a(this, 4, (currentMass >> 16) & 0xFFFF);
            }
        }

        cachedEnergy = currentEnergy;
        cachedProgress = currentProgress;
        cachedMass = currentMass;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            case 0: clientEnergy = (clientEnergy & 0xFFFF0000) | (data & 0xFFFF); break;
            case 1: clientEnergy = (clientEnergy & 0x0000FFFF) | ((data & 0xFFFF) << 16); break;
            case 2: clientProgress = data; break;
            // The two mass halves are stored apart and joined in getMass, so 0x1170 and 0x1 read
            // back as 70000.
            case 3: clientMassLow = (data & 0xFFFF); break;
            case 4: clientMassHigh = (data & 0xFFFF); break;
        }
    }

    public int getEnergy() { return clientEnergy; }
    public int getProgress() { return clientProgress; }
    public int getMass() { return clientMassLow | (clientMassHigh << 16); }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return tile.canInteractWith(playerIn);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack itemstack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack itemstack1 = slot.func_75211_c();
            itemstack = itemstack1.func_77946_l();
            // From a machine slot, items go to indices 2–37, filled from the end so the hotbar is
            // tried first. From the player, items go only to input slot 0.
            if (index < 2) {
                if (!this.func_75135_a(itemstack1, 2, 38, true)) return ItemStack.field_190927_a;
            } else {
                if (!this.func_75135_a(itemstack1, 0, 1, false)) return ItemStack.field_190927_a;
            }
            if (itemstack1.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return itemstack;
    }
}
