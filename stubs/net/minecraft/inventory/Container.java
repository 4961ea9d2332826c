// Stand-in for Minecraft 1.12.2's Container (the game is not here): the slots of an open GUI, its listeners and shift-click merging.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();
    protected final List<IContainerListener> field_75149_d = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public void func_75132_a(IContainerListener listener) {
        if (field_75149_d.contains(listener)) throw new IllegalArgumentException("Listener already listening");
        field_75149_d.add(listener);
        func_75142_b();
    }

    /**
     * Empty here, so listeners never hear of slot changes; the game compares each slot with its
     * last stack and sends the differences.
     */
    public void func_75142_b() {
    }

    public void func_75137_b(int id, int data) {
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Always empty here; the game's base method returns the stack in the slot at index.
        return ItemStack.field_190927_a;
    }

    public void func_75134_a(EntityPlayer player) {
    }

    /** Moves the stack into slots startIndex..endIndex-1: onto equal stacks first, then into the first empty slot; true when any moved. */
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int n = 0; n < endIndex - startIndex && !stack.func_190926_b(); n++) {
            Slot slot = field_75151_b.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
            ItemStack existing = slot.func_75211_c();
            int limit = Math.min(slot.func_75219_a(), stack.func_77976_d());
            if (!existing.func_190926_b() && existing.func_77969_a(stack) && ItemStack.func_77970_a(stack, existing) && existing.func_190916_E() < limit) {
                int amount = Math.min(limit - existing.func_190916_E(), stack.func_190916_E());
                existing.func_190917_f(amount);
                stack.func_190918_g(amount);
                slot.func_75218_e();
                moved = true;
            }
        }
        for (int n = 0; n < endIndex - startIndex && !stack.func_190926_b(); n++) {
            Slot slot = field_75151_b.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
            if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                slot.func_75215_d(stack.func_77979_a(slot.func_75219_a()));
                return true;
            }
        }
        return moved;
    }
}
