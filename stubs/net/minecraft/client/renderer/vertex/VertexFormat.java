// Stand-in for Minecraft 1.12.2's VertexFormat (the game is not here): names the data each vertex carries.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
