// Stand-in for Minecraft 1.12.2's Tessellator (the game is not here): hands out the buffer and counts its draws.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    /** Draws since the stand-in started. */
    public int draws;

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    public void func_78381_a() {
        buffer.finishDrawing();
        draws++;
    }
}
