// Stand-in for Minecraft 1.12.2's RenderHelper (the game is not here): item lighting; there is no display, so it does nothing.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74519_b() {
    }

    public static void func_74518_a() {
    }
}
