/*
 * Renders each laser turret's head model, turned by yaw and pitch blended between ticks along the
 * shorter arc. The model and texture are loaded on the first render, and if that fails the head is
 * skipped while the matrix work still runs. Light for the head comes from the block above the
 * turret and is fed into the lightmap before drawing. renderLaserClient draws a red beam of two
 * crossed quads along local +Z, taking only the target distance from the tile entity.
 */
package me.artik1279.arthmachines.client.render;

import com.google.common.collect.ImmutableMap;

import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class TESRLaserTurret extends TileEntitySpecialRenderer<TileEntityLaserTurret> {

    /**
     * Assigned in one try block in loadResources, model first, so a failed load or bake leaves
     * both null and the head undrawn.
     */
    private IBakedModel headModel = null;
    private ResourceLocation headTexture = null;
    private boolean resourcesLoaded = false;

    @Override
    public void func_192841_a(TileEntityLaserTurret te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // The flag is set even when loading throws, so loading is attempted once per renderer
        // instance.
        if (!resourcesLoaded) {
            loadResources();
            resourcesLoaded = true;
        }

        // Рендерим только голову, привязанную к блоку
        GlStateManager.func_179094_E();
        // The origin moves to the block centre, so yaw and pitch pivot about the middle of the
        // block.
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);

        float headPitch = interpolateAngle(te.getPrevHeadPitch(), te.getHeadPitch(), partialTicks);
        float headYaw = interpolateAngle(te.getPrevHeadYaw(), te.getHeadYaw(), partialTicks);

        // Yaw about Y comes before pitch about X, so pitch tilts around the already turned
        // sideways axis.
        GlStateManager.func_179114_b(headYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(headPitch, 1.0F, 0.0F, 0.0F);

        if (headModel != null && headTexture != null) {
            GlStateManager.func_179094_E();
            // With model coordinates from 0 to 1, this centres the model horizontally on the
            // pivot. It also puts the model's base at the top of the block, half a block above the
            // pivot.
            GlStateManager.func_179137_b(-0.5, 0.5, -0.5);
            // Opaque white keeps any color left by earlier rendering from tinting the head.
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

            // Освещение берём из блока над турелью
            try {
                // Any error while reading light is swallowed, so the head is still drawn with
                // whatever lightmap coordinates were set before.
                Minecraft mc = Minecraft.func_71410_x();
                if (mc.field_71441_e != null) {
                    BlockPos lightPos = new BlockPos(te.func_174877_v().func_177958_n(), te.func_174877_v().func_177956_o() + 1, te.func_174877_v().func_177952_p());
                    // Combined light holds sky light in the high 16 bits and block light in the
                    // low 16. A packed 0x00F000F0 gives lx 240 and ly 240 as lightmap coordinates.
                    int packed = mc.field_71441_e.func_175626_b(lightPos, 0);
                    float lx = (float) (packed & 0xFFFF);
                    float ly = (float) (packed >> 16);
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lx, ly);
                }
            } catch (Throwable ignored) {}

            // The model is drawn inside the inner push so its offset is dropped before the outer
            // pop.
            renderModelWithTexture(headModel, headTexture);
            GlStateManager.func_179121_F();
        }

        GlStateManager.func_179121_F();
    }

    /**
     * Draws in the current matrix space lifted one block, so the beam's aim comes only from
     * rotations already applied. The tile supplies only the distance from the point above its
     * centre to the target, capped at 256 blocks.
     */
    private void renderLaserClient(TileEntityLaserTurret te) {
        // Точка сборки луча (эта же точка будет являться нашим центром (0,0,0) в новой системе координат)
        Vec3d headWorld = new Vec3d(
                te.func_174877_v().func_177958_n() + 0.5,
                te.func_174877_v().func_177956_o() + 1.0,
                te.func_174877_v().func_177952_p() + 0.5
        );

        Vec3d targetWorld = new Vec3d(te.getTargetX(), te.getTargetY(), te.getTargetZ());
        double reportedDist = headWorld.func_72438_d(targetWorld);

        float laserLength = (float) Math.min(reportedDist, 256.0);

        float laserRadius = 0.08f;

        // Направление луча - всегда строго ВПЕРЕД (по Z)
        Vec3d dir = new Vec3d(0, 0, 1);

        // Зафиксированные базисные векторы
        Vec3d right = new Vec3d(1, 0, 0);
        Vec3d up = new Vec3d(0, 1, 0);

        float red = 1.0F, green = 0.15F, blue = 0.15F, alpha = 0.8F;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        GlStateManager.func_179094_E();

        // Луч рисуется в локальных координатах, сдвинутых на блок вверх
        GlStateManager.func_179137_b(0, 1, 0);
        // Texture and lighting are off, culling is off so both faces show, blending is additive
        // and depth writes are off so the translucent beam does not hide later geometry.
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE
        );
        GlStateManager.func_179132_a(false);

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        // Теперь startOffset выдвигает нас прямо вперед по Z (чтобы луч точно вылетал из "дула" пушки)
        Vec3d startOffset = dir.func_186678_a(0.1);

        // Вычисляем 4 угла прямоугольника в начале
        Vec3d s1 = right.func_186678_a(laserRadius).func_178787_e(startOffset);
        Vec3d s2 = up.func_186678_a(laserRadius).func_178787_e(startOffset);
        Vec3d s3 = right.func_186678_a(-laserRadius).func_178787_e(startOffset);
        Vec3d s4 = up.func_186678_a(-laserRadius).func_178787_e(startOffset);

        // Вычисляем 4 угла прямоугольника в конце
        Vec3d e1 = s1.func_178787_e(dir.func_186678_a(laserLength));
        Vec3d e2 = s2.func_178787_e(dir.func_186678_a(laserLength));
        Vec3d e3 = s3.func_178787_e(dir.func_186678_a(laserLength));
        Vec3d e4 = s4.func_178787_e(dir.func_186678_a(laserLength));

        // Рисуем два перекрещенных квада

        // Квадрат 1 (право / лево)
        buffer.func_181662_b(s1.field_72450_a, s1.field_72448_b, s1.field_72449_c).func_181666_a(red, green, blue, alpha).func_181675_d();
        buffer.func_181662_b(s3.field_72450_a, s3.field_72448_b, s3.field_72449_c).func_181666_a(red, green, blue, alpha).func_181675_d();
        // End vertices use alpha 0.4 so the beam fades toward its far end.
        buffer.func_181662_b(e3.field_72450_a, e3.field_72448_b, e3.field_72449_c).func_181666_a(red, green, blue, alpha * 0.5f).func_181675_d();
        buffer.func_181662_b(e1.field_72450_a, e1.field_72448_b, e1.field_72449_c).func_181666_a(red, green, blue, alpha * 0.5f).func_181675_d();

        // Квадрат 2 (верх / низ)
        buffer.func_181662_b(s2.field_72450_a, s2.field_72448_b, s2.field_72449_c).func_181666_a(red, green, blue, alpha).func_181675_d();
        buffer.func_181662_b(s4.field_72450_a, s4.field_72448_b, s4.field_72449_c).func_181666_a(red, green, blue, alpha).func_181675_d();
        buffer.func_181662_b(e4.field_72450_a, e4.field_72448_b, e4.field_72449_c).func_181666_a(red, green, blue, alpha * 0.5f).func_181675_d();
        buffer.func_181662_b(e2.field_72450_a, e2.field_72448_b, e2.field_72449_c).func_181666_a(red, green, blue, alpha * 0.5f).func_181675_d();

        tessellator.func_78381_a();

        // Возвращаем глубину обратно
        GlStateManager.func_179132_a(true);
        // Texture, lighting and culling come back on and blending off before the pop; the blend
        // function keeps its additive setting.
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179089_o();
        GlStateManager.func_179121_F();
    }

    /**
     * Binds the head texture with nearest filtering and copies the general quads as raw vertex
     * data, so the buffer format must match the bake format. Null entries in the quad list are
     * skipped.
     */
    private void renderModelWithTexture(IBakedModel model, ResourceLocation texture) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(texture);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_176599_b);

        for (BakedQuad quad : model.func_188616_a(null, null, 0L)) {
            if (quad == null) continue;
            buffer.func_178981_a(quad.func_178209_a());
        }
        tessellator.func_78381_a();
    }

    /**
     * Wraps the change into -180 to 180 so the head turns the short way. With prev 350 and current
     * 10, delta -340 becomes 20, and partial ticks 0.5 return 360, an angle the rotation treats as
     * 0.
     */
    private float interpolateAngle(float prevAngle, float currentAngle, float partialTicks) {
        float delta = currentAngle - prevAngle;
        while (delta > 180.0F) delta -= 360.0F;
        while (delta < -180.0F) delta += 360.0F;
        return prevAngle + delta * partialTicks;
    }

    /**
     * Bakes with a sprite spanning the whole texture, so model UVs from 0 to 16 map to 0 to 1 of
     * the bound texture; u 4 becomes 0.25.
     */
    private void loadResources() {
        try {
            IModel raw = ModelLoaderRegistry.getModel(new ResourceLocation("arthmachines:block/turret_head"));
            raw = raw.process(ImmutableMap.of("flip-v", "true"));
            TextureAtlasSprite sprite = new TextureAtlasSprite("turret_head_sprite") {
                @Override public float func_94209_e() { return 0.0f; }
                @Override public float func_94212_f() { return 1.0f; }
                @Override public float func_94206_g() { return 0.0f; }
                @Override public float func_94210_h() { return 1.0f; }
                @Override public float func_94214_a(double u) { return (float)u / 16.0f; }
                @Override public float func_94207_b(double v) { return (float)v / 16.0f; }
            };
            headModel = raw.bake(raw.getDefaultState(), DefaultVertexFormats.field_176599_b, location -> sprite);
            headTexture = new ResourceLocation("arthmachines:textures/blocks/turret_head.png");
        } catch (Exception e) {
            System.err.println("[ArthMachines] Error loading models for 'turret_head'!");
            e.printStackTrace();
        }
    }
}
