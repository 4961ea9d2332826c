package me.artik1279.arthmachines.jei;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.item.ModItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.JEIPlugin;

import net.minecraft.item.ItemStack;

/**
 * Picked up by JEI through the annotation. Its only work is adding info pages to the listed item
 * stacks.
 */
@JEIPlugin // Говорим JEI, что это его плагин
public class ArthJEIPlugin implements IModPlugin 
{
    @Override
    public void register(IModRegistry registry) 
    {
        // Добавляем текст для AON Dust
        registry.addIngredientInfo(new ItemStack(ModItems.AON_DUST), ItemStack.class, "jei.arthmachines.aon_dust.desc");
        
        // Добавляем текст для Rhenium Ore
        registry.addIngredientInfo(new ItemStack(ModBlocks.RHENIUM_ORE), ItemStack.class, "jei.arthmachines.rhenium_ore.desc");
        
        // Добавляем текст для Gravity Manipulator (Block)
        registry.addIngredientInfo(new ItemStack(ModBlocks.GRAVITY_MANIPULATOR), ItemStack.class, "jei.arthmachines.gravity_manipulator.desc");

        // Добавляем текст для всех типов Chrono Crystal (meta 0-2)
        for (int i = 0; i < 3; i++) {
            // Metas 0, 1 and 2 each need their own stack to get the page, and all three share one
            // description key.
            registry.addIngredientInfo(new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, i), ItemStack.class, "jei.arthmachines.chrono_crystal.desc");
        }
    }
}
