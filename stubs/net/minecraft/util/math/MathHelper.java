// Stand-in for Minecraft 1.12.2's MathHelper (the game is not here): the helpers the code uses.
package net.minecraft.util.math;

public class MathHelper {
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }

    public static long func_180186_a(BlockPos pos) {
        long seed = (long) (pos.func_177958_n() * 3129871) ^ (long) pos.func_177952_p() * 116129781L ^ (long) pos.func_177956_o();
        return seed * seed * 42317861L + seed * 11L;
    }
}
