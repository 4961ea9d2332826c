// Stand-in for Minecraft 1.12.2's FurnaceRecipes (the game is not here): what each input smelts into.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();

    public static FurnaceRecipes func_77602_a() {
        return INSTANCE;
    }

    public void func_151394_a(ItemStack input, ItemStack stack, float experience) {
        // Experience is dropped here; the game keeps it for each result.
        smeltingList.put(input, stack);
    }

    public ItemStack func_151395_a(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> entry : smeltingList.entrySet()) {
            if (entry.getKey().func_77969_a(stack)) return entry.getValue();
        }
        return ItemStack.field_190927_a;
    }
}
