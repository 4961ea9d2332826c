// Stand-in for Minecraft 1.12.2's BakedQuad (the game is not here): one face of a model as vertex data.
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
    protected final int[] vertexData;

    public BakedQuad(int[] vertexData) {
        this.vertexData = vertexData;
    }

    public int[] func_178209_a() {
        return vertexData;
    }
}
