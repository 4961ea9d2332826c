// Stand-in for Forge 1.12.2's OreDictionary (Forge is not here): items under shared names such as ingotRhenium.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary {
    private static final Map<String, NonNullList<ItemStack>> ores = new HashMap<>();

    public static void registerOre(String name, Item ore) {
        getOres(name).add(new ItemStack(ore));
    }

    public static NonNullList<ItemStack> getOres(String name) {
        return ores.computeIfAbsent(name, key -> NonNullList.func_191196_a());
    }
}
