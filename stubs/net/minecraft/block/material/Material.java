// Stand-in for Minecraft 1.12.2's Material (the game is not here): the materials the code and the vanilla blocks name.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(); // AIR
    public static final Material field_151577_b = new Material(); // GRASS
    public static final Material field_151578_c = new Material(); // GROUND
    public static final Material field_151575_d = new Material(); // WOOD
    public static final Material field_151576_e = new Material(); // ROCK
    public static final Material field_151573_f = new Material(); // IRON
    public static final Material field_151585_k = new Material(); // PLANTS
    public static final Material field_151584_j = new Material(); // LEAVES
    public static final Material field_151595_p = new Material(); // SAND
    public static final Material field_151592_s = new Material(); // GLASS
}
