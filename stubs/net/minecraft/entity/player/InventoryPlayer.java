// Stand-in for Minecraft 1.12.2's InventoryPlayer (the game is not here): the player's 36 main, 4 armour and 1 off-hand slots.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public final EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /**
     * Any selected index is taken as a main slot here, where Minecraft gives the empty stack when
     * the selection is not one of the 9 hotbar slots.
     */
    public ItemStack func_70448_g() {
        return field_70462_a.get(field_70461_c);
    }

    private List<ItemStack> listFor(int index) {
        return index < 0 ? null : index < 36 ? field_70462_a : index < 40 ? field_70460_b : index < 41 ? field_184439_c : null;
    }

    private static int offset(int index) {
        return index < 36 ? index : index < 40 ? index - 36 : index - 40;
    }

    @Override
    public int func_70302_i_() {
        return 41;
    }

    @Override
    public boolean func_191420_l() {
        for (NonNullList<ItemStack> list : allInventories) for (ItemStack stack : list) if (!stack.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        List<ItemStack> list = listFor(index);
        return list == null ? ItemStack.field_190927_a : list.get(offset(index));
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        List<ItemStack> list = listFor(index);
        return list == null ? ItemStack.field_190927_a : ItemStackHelper.func_188382_a(list, offset(index), count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        List<ItemStack> list = listFor(index);
        return list == null ? ItemStack.field_190927_a : ItemStackHelper.func_188383_a(list, offset(index));
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        List<ItemStack> list = listFor(index);
        if (list != null) list.set(offset(index), stack);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Does nothing here; Minecraft counts each change.
     */
    @Override
    public void func_70296_d() {
    }

    /**
     * Only checks that the owner is alive; Minecraft also refuses a player more than 8 blocks from
     * the owner.
     */
    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {
    }

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {
        for (NonNullList<ItemStack> list : allInventories) list.clear();
    }

    @Override
    public String func_70005_c_() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation(func_70005_c_());
    }
}
