// Stand-in for Minecraft 1.12.2's DefaultVertexFormats (the game is not here): the vertex formats the code names.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_176600_a = new VertexFormat(); // BLOCK
    public static final VertexFormat field_176599_b = new VertexFormat(); // ITEM
    public static final VertexFormat field_181706_f = new VertexFormat(); // POSITION_COLOR
    public static final VertexFormat field_181707_g = new VertexFormat(); // POSITION_TEX
}
