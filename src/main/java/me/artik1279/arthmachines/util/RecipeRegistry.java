package me.artik1279.arthmachines.util;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.item.ModItems;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Recipe registry for all mod recipes
 */
public class RecipeRegistry {

    public static void registerRecipes() {
        // Rhenium ore to ingot smelting recipe
        GameRegistry.addSmelting(
                new ItemStack(ModBlocks.RHENIUM_ORE),
                new ItemStack(ModItems.RHENIUM_INGOT),
                1.5F
        );
    }
}
