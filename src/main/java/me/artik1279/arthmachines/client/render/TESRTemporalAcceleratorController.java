/*
 * Shows a hologram of the multiblock structure the controller expects, drawn only when its
 * hologram flag is on. Each entry of the tile entity's pattern is drawn as that block's
 * default-state model at its offset, shrunk to half size and centred in its cell. Every vertex is
 * then recoloured green, or red when the controller's error list holds that world position.
 * Blending and depth state are set once around the loop, and each block gets its own matrix
 * push/pop and quad batch.
 */
package me.artik1279.arthmachines.client.render;

import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.BlockPos;
import org.lwjgl.opengl.GL11;

public class TESRTemporalAcceleratorController extends TileEntitySpecialRenderer<TileEntityTemporalAcceleratorController> {

    @Override
    public void func_192841_a(TileEntityTemporalAcceleratorController te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha) {

        if (!te.isHologramEnabled()) return;

        Minecraft mc = Minecraft.func_71410_x();
        BlockRendererDispatcher dispatcher = mc.func_175602_ab();

        GlStateManager.func_179094_E();

        mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);

        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        );

        GlStateManager.func_179126_j();
        GlStateManager.func_179143_c(GL11.GL_LEQUAL);
        GlStateManager.func_179132_a(true);

        GlStateManager.func_179140_f();

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        for (TileEntityTemporalAcceleratorController.BlockPattern pattern : te.getHologramPattern()) {
            BlockPos offset = pattern.offset;
            BlockPos worldPos = te.func_174877_v().func_177971_a(offset);

            // An entry is marked red when any error in the list matches its world position, found
            // by checking the whole list for each pattern entry.
            boolean hasError = te.getErrors().stream()
                    .anyMatch(error -> error.pos.equals(worldPos));

            GlStateManager.func_179094_E();

            double blockX = x + offset.func_177958_n();
            double blockY = y + offset.func_177956_o();
            double blockZ = z + offset.func_177952_p();

            GlStateManager.func_179137_b(blockX, blockY, blockZ);

            double scale = 0.5;
            // With scale 0.5 the offset is 0.25, so the shrunk model fills 0.25 to 0.75 of its
            // cell and sits centred.
            double centerOffset = (1.0 - scale) / 2.0;

            GlStateManager.func_179137_b(centerOffset, centerOffset, centerOffset);
            GlStateManager.func_179139_a(scale, scale, scale);

            float red = 0.2F;
            float green = 1.0F;
            float blue = 0.2F;
            float alphaChannel = 0.4F;

            if (hasError) {
                red = 1.0F;
                green = 0.2F;
                blue = 0.2F;
                alphaChannel = 0.4F;
            }

            GlStateManager.func_179131_c(red, green, blue, alphaChannel);

            IBlockState state = pattern.expectedBlock.func_176223_P();

            buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_176600_a);
            // The model is baked at the origin with no buffer translation, so its vertices stay in
            // 0..1 block space. The matrix translations above place it.
            buffer.func_178969_c(0, 0, 0);

            try {
                dispatcher.func_175019_b().func_187493_a(
                        te.func_145831_w(),
                        dispatcher.func_184389_a(state),
                        state,
                        BlockPos.field_177992_a,
                        buffer,
                        false,
                        0
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The BLOCK vertex format carries a colour per vertex, which takes the place of the GL
            // colour set above, so the tint is written straight into each vertex in the buffer.
            for (int v = 1; v <= buffer.func_178989_h(); v++) {
                buffer.putColorRGBA(buffer.func_78909_a(v), (int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alphaChannel * 255));
            }

            buffer.func_178969_c(0, 0, 0);
            tessellator.func_78381_a();

            GlStateManager.func_179121_F();
        }

        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179143_c(GL11.GL_LEQUAL);

        // Resets the tint to opaque white before the outer pop so later rendering is not coloured
        // by the hologram.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        GlStateManager.func_179121_F();
    }
}
