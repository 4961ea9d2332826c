// Stand-in for Minecraft 1.12.2's BufferBuilder (the game is not here): counts the vertices it is given between begin and draw; keeps no vertex data.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    /** Vertices ended since the stand-in started. */
    public int vertices;
    private int vertexCount;
    private boolean isDrawing;

    public void func_181668_a(int glMode, VertexFormat format) {
        if (isDrawing) throw new IllegalStateException("Already building!");
        isDrawing = true;
        vertexCount = 0;
    }

    public int func_178989_h() {
        return vertexCount;
    }

    /** Where the colour of the given vertex, counted back from the last, would be. */
    public int func_78909_a(int vertexIndex) {
        return vertexCount - vertexIndex;
    }

    public void putColorRGBA(int index, int red, int green, int blue, int alpha) {
    }

    void finishDrawing() {
        if (!isDrawing) throw new IllegalStateException("Not building!");
        isDrawing = false;
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) {
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    public void func_181675_d() {
        vertices++;
        vertexCount++;
    }

    public void func_178969_c(double x, double y, double z) {
    }

    /** A baked quad: four vertices. */
    public void func_178981_a(int[] vertexData) {
        vertices += 4;
        vertexCount += 4;
    }
}
