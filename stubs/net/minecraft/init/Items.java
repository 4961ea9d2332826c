// Stand-in for Minecraft 1.12.2's Items (the game is not here): the vanilla items the code names and the items of the vanilla blocks.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    public static final Item field_190931_a = registerBlock(Blocks.field_150350_a); // AIR
    public static final Item field_151166_bC = register("emerald", new Item()); // EMERALD
    public static final Item field_151156_bN = register("nether_star", new Item()); // NETHER_STAR
    public static final Item field_151134_bR = register("enchanted_book", new Item().func_77625_d(1)); // ENCHANTED_BOOK

    static {
        registerBlock(Blocks.field_150348_b);
        registerBlock(Blocks.field_150357_h);
        registerBlock(Blocks.field_150346_d);
        registerBlock(Blocks.field_150349_c);
        registerBlock(Blocks.field_150351_n);
    }

    private static Item registerBlock(Block block) {
        Item item = new ItemBlock(block).setRegistryName(block.getRegistryName());
        ForgeRegistries.ITEMS.register(item);
        return item;
    }

    private static Item register(String name, Item item) {
        item.setRegistryName("minecraft:" + name).func_77655_b(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
