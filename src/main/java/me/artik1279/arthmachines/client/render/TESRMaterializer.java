/*
 * Animates a materializer block. It draws a pink, gently pulsing slab of liquid whose depth tracks
 * the tile entity's mass, plus a spinning, bobbing item that hovers above the liquid. The render
 * entry point checks that the world and block are loaded. It builds a shared float time from total
 * world time plus the partial tick, then calls renderLiquid only when mass is positive and
 * renderNetherStar every frame. Each helper wraps its work in matrix and attribute push/pop pairs,
 * so neither leaks state into the other.
 */
package me.artik1279.arthmachines.client.render;

import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class TESRMaterializer extends TileEntitySpecialRenderer<TileEntityMaterializer> {

    /**
     * The item drawn hovering over the tank, created once and reused every frame.
     */
    private final ItemStack netherStar = new ItemStack(Items.field_151156_bN);

    /**
     * Tank interior bounds in block units: X and Z from 5/16 to 11/16, Y from 2/16 (0.125) to 8/16
     * (0.5).
     */
    private static final double TANK_MIN_X = 5.0 / 16.0;
    private static final double TANK_MAX_X = 11.0 / 16.0;
    private static final double TANK_MIN_Z = 5.0 / 16.0;
    private static final double TANK_MAX_Z = 11.0 / 16.0;
    private static final double TANK_MIN_Y = 2.0 / 16.0;
    private static final double TANK_MAX_Y = 8.0 / 16.0;

    @Override
    public void func_192841_a(TileEntityMaterializer te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha) {
        if (te == null) return;
        if (te.func_145831_w() == null) return;
        // Skips rendering while the chunk holding the block is not loaded.
        if (!te.func_145831_w().func_175667_e(te.func_174877_v())) return;

        long worldTime = te.func_145831_w().func_82737_E();
        // Adding the partial tick makes every sine-based animation move smoothly between game
        // ticks rather than stepping once per tick.
        float time = worldTime + partialTicks;

        int mass = te.getMass();
        if (mass > 0) {
            renderLiquid(x, y, z, mass, time);
        }

        renderNetherStar(x, y, z, time, mass);
    }

    private void renderLiquid(double x, double y, double z, int mass, float time) {
        // A mass of 10000 or more is a full tank. A mass of 10 gives 0.001, which the next line
        // still treats as empty.
        float fillPercent = Math.min(1.0F, mass / 10000.0F);
        if (fillPercent <= 0.001F) return;

        // Linear fill between tank floor and ceiling. For example, mass 5000 gives 0.125 + 0.375 *
        // 0.5 = 0.3125.
        double liquidHeight = TANK_MIN_Y + (TANK_MAX_Y - TANK_MIN_Y) * fillPercent;

        float waveOffset = (float)((float)Math.sin(time * 0.1) * 0.005);
        // A wave of ±0.005 is added, then the result is clamped so the top never passes the tank
        // ceiling or drops to the 0.125 floor. Keeping a 0.001 gap there stops the top face from
        // coinciding with the bottom face.
        liquidHeight = Math.min(TANK_MAX_Y, Math.max(0.126, liquidHeight + waveOffset));

        // Brightness swings between 0.8 and 1.0, and the red, green and blue values below are
        // scaled by it.
        float pulse = 0.9F + (float)Math.sin(time * 0.15) * 0.1F;

        float r = 1.0F * pulse;
        float g = 0.4F * pulse;
        float b = 0.7F * pulse;
        float a = 0.75F;

        GlStateManager.func_179094_E();

        // Saving the attribute state lets the matching pop at the end restore texture, blend,
        // lighting and cull settings together.
        GlStateManager.func_179123_a();

        GlStateManager.func_179137_b(x, y, z);

        // Texturing is turned off because the liquid is drawn with vertex colour only, in the
        // POSITION_COLOR format used below.
        GlStateManager.func_179090_x();

        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179132_a(true);

        GlStateManager.func_179126_j();

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // All six faces go into one quad batch: the top in full colour, the bottom at half
        // brightness, and the four sides at 0.7 brightness for a simple shaded look.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        buffer.func_181662_b(TANK_MIN_X, liquidHeight, TANK_MIN_Z).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, liquidHeight, TANK_MIN_Z).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, liquidHeight, TANK_MAX_Z).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(TANK_MIN_X, liquidHeight, TANK_MAX_Z).func_181666_a(r, g, b, a).func_181675_d();

        float dr = r * 0.5F;
        float dg = g * 0.5F;
        float db = b * 0.5F;
        buffer.func_181662_b(TANK_MIN_X, TANK_MIN_Y, TANK_MAX_Z).func_181666_a(dr, dg, db, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, TANK_MIN_Y, TANK_MAX_Z).func_181666_a(dr, dg, db, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, TANK_MIN_Y, TANK_MIN_Z).func_181666_a(dr, dg, db, a).func_181675_d();
        buffer.func_181662_b(TANK_MIN_X, TANK_MIN_Y, TANK_MIN_Z).func_181666_a(dr, dg, db, a).func_181675_d();

        float sr = r * 0.7F;
        float sg = g * 0.7F;
        float sb = b * 0.7F;

        buffer.func_181662_b(TANK_MIN_X, TANK_MIN_Y, TANK_MIN_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, TANK_MIN_Y, TANK_MIN_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, liquidHeight, TANK_MIN_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MIN_X, liquidHeight, TANK_MIN_Z).func_181666_a(sr, sg, sb, a).func_181675_d();

        buffer.func_181662_b(TANK_MAX_X, TANK_MIN_Y, TANK_MAX_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MIN_X, TANK_MIN_Y, TANK_MAX_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MIN_X, liquidHeight, TANK_MAX_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, liquidHeight, TANK_MAX_Z).func_181666_a(sr, sg, sb, a).func_181675_d();

        buffer.func_181662_b(TANK_MIN_X, TANK_MIN_Y, TANK_MAX_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MIN_X, TANK_MIN_Y, TANK_MIN_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MIN_X, liquidHeight, TANK_MIN_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MIN_X, liquidHeight, TANK_MAX_Z).func_181666_a(sr, sg, sb, a).func_181675_d();

        buffer.func_181662_b(TANK_MAX_X, TANK_MIN_Y, TANK_MIN_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, TANK_MIN_Y, TANK_MAX_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, liquidHeight, TANK_MAX_Z).func_181666_a(sr, sg, sb, a).func_181675_d();
        buffer.func_181662_b(TANK_MAX_X, liquidHeight, TANK_MIN_Z).func_181666_a(sr, sg, sb, a).func_181675_d();

        tessellator.func_78381_a();

        GlStateManager.func_179098_w();
        GlStateManager.func_179145_e();
        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();

        GlStateManager.func_179099_b();

        GlStateManager.func_179121_F();
    }

    /**
     * Unlike renderLiquid, this uses the raw fill level without the wave offset. It runs even at
     * mass 0, so the item is always shown.
     */
    private void renderNetherStar(double x, double y, double z, float time, int mass) {
        // Turns 2 degrees per unit of time, so one full turn every 180 ticks. The X and Z tilts
        // wobble within ±15 and ±10 degrees.
        float rotationY = (time * 2.0F) % 360.0F;
        float rotationX = (float)Math.sin(time * 0.05) * 15.0F;
        float rotationZ = (float)Math.cos(time * 0.07) * 10.0F;
        // Scale breathes between 0.32 and 0.38.
        float scale = 0.35F + (float)Math.sin(time * 0.1) * 0.03F;

        float fillPercent = Math.min(1.0F, mass / 10000.0F);
        float liquidTop = (float)(TANK_MIN_Y + (TANK_MAX_Y - TANK_MIN_Y) * fillPercent);

        // Floats 0.15 above the liquid, but never below half a block. An empty tank gives 0.125 +
        // 0.15 = 0.275, raised to 0.5. A full tank gives 0.65. A sine bob of ±0.03 is then added.
        float starHeight = Math.max(0.5F, liquidTop + 0.15F);
        starHeight += (float)Math.sin(time * 0.08) * 0.03F;

        GlStateManager.func_179094_E();

        GlStateManager.func_179123_a();

        // Translation to the block centre comes first, so the rotations and scale that follow act
        // around the item's own centre rather than the block corner.
        GlStateManager.func_179137_b(x + 0.5, y + starHeight, z + 0.5);

        GlStateManager.func_179114_b(rotationY, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(rotationX, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(rotationZ, 0.0F, 0.0F, 1.0F);

        GlStateManager.func_179152_a(scale, scale, scale);

        GlStateManager.func_179098_w();
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
        // Rescaling normals keeps item lighting correct after the non-unit scale above.
        GlStateManager.func_179091_B();

        // Standard item lighting is switched on only around the item draw and switched off
        // straight after, before attributes are restored.
        RenderHelper.func_74519_b();

        Minecraft.func_71410_x()
                .func_175599_af()
                .func_181564_a(netherStar, ItemCameraTransforms.TransformType.FIXED);

        RenderHelper.func_74518_a();

        GlStateManager.func_179101_C();
        GlStateManager.func_179099_b();

        GlStateManager.func_179121_F();
    }
}
