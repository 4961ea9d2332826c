// Stand-in for Minecraft 1.12.2's Enchantment (the game is not here): none is registered here, so nothing enchants.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    public abstract boolean func_92089_a(ItemStack stack);

    public abstract int func_77325_b();
}
