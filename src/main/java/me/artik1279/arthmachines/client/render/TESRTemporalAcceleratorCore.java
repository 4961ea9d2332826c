/*
 * Draws the temporal accelerator core as a small untextured, translucent cube whose six faces
 * cycle through rainbow colours. The render method moves to the block centre, then applies the
 * tile's hover offset, shake and three rotations, and sets GL state for blending before drawing.
 * renderRainbowCube builds the quads, addVertex writes each position-and-colour vertex, and
 * getRainbowColor turns a 0–1 hue fraction into RGB. Colour follows the wall clock and opacity
 * follows the tile's current speed, so the cube keeps changing even when the tile's own values
 * stay the same.
 */
package me.artik1279.arthmachines.client.render;

import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorCore;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import org.lwjgl.opengl.GL11;

public class TESRTemporalAcceleratorCore extends TileEntitySpecialRenderer<TileEntityTemporalAcceleratorCore> {

    /**
     * Edge length in block units; the cube spans half of this on each side of its centre, so 0.25
     * gives a cube from -0.125 to 0.125.
     */
    private static final float CUBE_SIZE = 0.25F;

    @Override
    public void func_192841_a(TileEntityTemporalAcceleratorCore te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha) {
        if (te == null) return;

        // The matrix pushed here is popped at the end, so the translations and rotations below
        // affect only this cube.
        GlStateManager.func_179094_E();

        // x, y and z give the block's corner relative to the camera; adding 0.5 on each axis puts
        // the origin at the block centre, which the cube is built around.
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);

        GlStateManager.func_179137_b(0, te.getHoverOffset(), 0);

        GlStateManager.func_179109_b(te.getShakeX(), te.getShakeY(), te.getShakeZ());

        GlStateManager.func_179114_b(te.getRotationX(), 1, 0, 0);
        GlStateManager.func_179114_b(te.getRotationY(), 0, 1, 0);
        GlStateManager.func_179114_b(te.getRotationZ(), 0, 0, 1);

        // Texturing is turned off because the vertices carry only position and colour. Blending
        // uses source alpha for translucency, and culling is turned off so back faces are drawn
        // too. The three calls after the cube restore these settings in reverse order.
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179129_p();

        renderRainbowCube(te);

        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();

        GlStateManager.func_179121_F();
    }

    private void renderRainbowCube(TileEntityTemporalAcceleratorCore te) {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        float halfSize = CUBE_SIZE / 2.0F;

        // Milliseconds modulo 10000 give a fraction in [0, 1) that repeats every 10 seconds. For
        // example, 2500 ms into a cycle gives 0.25. Speed is scaled so that 5 or more gives full
        // glow: speed 2.5 gives 0.5 and an alpha of 0.3 + 0.15 = 0.45, and alpha is capped at 0.6.
        long time = System.currentTimeMillis();
        float timeOffset = (time % 10000) / 10000.0F;
        float glowIntensity = Math.min(te.getCurrentSpeed() / 5.0F, 1.0F);

        float baseAlpha = 0.3F + glowIntensity * 0.3F;

        // Each face is four vertices in quad mode. Each later face shifts the hue by about one
        // sixth, so the six faces show evenly spaced colours around the wheel.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        float[] color1 = getRainbowColor(timeOffset);
        addVertex(buffer, -halfSize, -halfSize, halfSize, color1, baseAlpha);
        addVertex(buffer, halfSize, -halfSize, halfSize, color1, baseAlpha);
        addVertex(buffer, halfSize, halfSize, halfSize, color1, baseAlpha);
        addVertex(buffer, -halfSize, halfSize, halfSize, color1, baseAlpha);

        float[] color2 = getRainbowColor(timeOffset + 0.166F);
        addVertex(buffer, -halfSize, -halfSize, -halfSize, color2, baseAlpha);
        addVertex(buffer, -halfSize, halfSize, -halfSize, color2, baseAlpha);
        addVertex(buffer, halfSize, halfSize, -halfSize, color2, baseAlpha);
        addVertex(buffer, halfSize, -halfSize, -halfSize, color2, baseAlpha);

        float[] color3 = getRainbowColor(timeOffset + 0.333F);
        addVertex(buffer, -halfSize, halfSize, -halfSize, color3, baseAlpha);
        addVertex(buffer, -halfSize, halfSize, halfSize, color3, baseAlpha);
        addVertex(buffer, halfSize, halfSize, halfSize, color3, baseAlpha);
        addVertex(buffer, halfSize, halfSize, -halfSize, color3, baseAlpha);

        float[] color4 = getRainbowColor(timeOffset + 0.5F);
        addVertex(buffer, -halfSize, -halfSize, -halfSize, color4, baseAlpha);
        addVertex(buffer, halfSize, -halfSize, -halfSize, color4, baseAlpha);
        addVertex(buffer, halfSize, -halfSize, halfSize, color4, baseAlpha);
        addVertex(buffer, -halfSize, -halfSize, halfSize, color4, baseAlpha);

        float[] color5 = getRainbowColor(timeOffset + 0.666F);
        addVertex(buffer, halfSize, -halfSize, -halfSize, color5, baseAlpha);
        addVertex(buffer, halfSize, halfSize, -halfSize, color5, baseAlpha);
        addVertex(buffer, halfSize, halfSize, halfSize, color5, baseAlpha);
        addVertex(buffer, halfSize, -halfSize, halfSize, color5, baseAlpha);

        float[] color6 = getRainbowColor(timeOffset + 0.833F);
        addVertex(buffer, -halfSize, -halfSize, -halfSize, color6, baseAlpha);
        addVertex(buffer, -halfSize, -halfSize, halfSize, color6, baseAlpha);
        addVertex(buffer, -halfSize, halfSize, halfSize, color6, baseAlpha);
        addVertex(buffer, -halfSize, halfSize, -halfSize, color6, baseAlpha);

        // Sends all 24 vertices in one draw; this must follow the last vertex and come before the
        // GL state is restored.
        tessellator.func_78381_a();
    }

    private void addVertex(BufferBuilder buffer, float x, float y, float z, float[] color, float alpha) {
        buffer.func_181662_b(x, y, z).func_181666_a(color[0], color[1], color[2], alpha).func_181675_d();
    }

    private float[] getRainbowColor(float offset) {

        // Wraps sums above 1, since faces add up to 0.833 to a time fraction below 1.
        offset = offset % 1.0F;

        float hue = offset * 360.0F;
        // HSV-to-RGB with full saturation and value. The hue falls into one of six 60-degree
        // sectors, f is the position inside that sector, and q and t are the falling and rising
        // channels. Example: offset 0.25 gives hue 90, sector 1 and f 0.5, so q = 0.5 and the
        // colour is (0.5, 1, 0).
        int hi = (int) (hue / 60.0F) % 6;
        float f = (hue / 60.0F) - hi;
        float s = 1.0F;
        float v = 1.0F;
        float p = v * (1.0F - s);
        float q = v * (1.0F - f * s);
        float t = v * (1.0F - (1.0F - f) * s);

        switch (hi) {
            case 0: return new float[]{v, t, p};
            case 1: return new float[]{q, v, p};
            case 2: return new float[]{p, v, t};
            case 3: return new float[]{p, q, v};
            case 4: return new float[]{t, p, v};
            case 5: return new float[]{v, p, q};
            default: return new float[]{1.0F, 1.0F, 1.0F};
        }
    }
}
