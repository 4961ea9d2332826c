// Stand-in for Minecraft 1.12.2's Blocks (the game is not here): the vanilla blocks the code names, registered under their names.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    public static final Block field_150350_a = register("air", new Block(Material.field_151579_a), 0.0F); // AIR
    public static final Block field_150348_b = register("stone", new Block(Material.field_151576_e), 1.5F); // STONE
    public static final Block field_150357_h = register("bedrock", new Block(Material.field_151576_e), -1.0F); // BEDROCK
    public static final Block field_150346_d = register("dirt", new Block(Material.field_151578_c), 0.5F); // DIRT
    public static final Block field_150349_c = register("grass", new Block(Material.field_151577_b), 0.6F); // GRASS
    public static final Block field_150351_n = register("gravel", new Block(Material.field_151595_p), 0.6F); // GRAVEL

    private static Block register(String name, Block block, float hardness) {
        block.setRegistryName("minecraft:" + name).func_149663_c(name).func_149711_c(hardness);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
