/*
 * Draws a red additive beam from each firing laser turret to its target once the world has been
 * rendered, on the client only. The event handler blends the player position for the partial tick
 * and shifts the matrix by its negative, so vertices can be given in world coordinates. It then
 * collects every loaded laser turret tile entity and passes each one that is firing with at least
 * 200 stored energy to renderBeam. renderBeam builds two crossed quads in world space, and the
 * outer push and pop keep the camera shift out of later rendering.
 */
package me.artik1279.arthmachines.client.render;

import java.util.List;
import java.util.stream.Collectors;

import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(Side.CLIENT)
public class LaserTurretBeamRenderer
{

    @SubscribeEvent
    public static void onRenderWorldLast(RenderWorldLastEvent event)
    {
        // Находим мир. Если мира или игрока нет - выходим.
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        // The camera position is the player position blended between last tick and this tick. With
        // last X 10.0, current X 11.0 and partial ticks 0.25, camX is 10.25, which keeps beams
        // steady between ticks.
        double camX = mc.field_71439_g.field_70142_S + (mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70142_S) * event.getPartialTicks();
        double camY = mc.field_71439_g.field_70137_T + (mc.field_71439_g.field_70163_u - mc.field_71439_g.field_70137_T) * event.getPartialTicks();
        double camZ = mc.field_71439_g.field_70136_U + (mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70136_U) * event.getPartialTicks();

        GlStateManager.func_179094_E();
        // This shift must come after the push above and is undone by the pop at the end of the
        // handler, so renderBeam can emit absolute world positions.
        GlStateManager.func_179137_b(-camX, -camY, -camZ);

        List<TileEntityLaserTurret> turrets = mc.field_71441_e.field_147482_g.stream()
                .filter(tile -> tile instanceof TileEntityLaserTurret)
                .map(tile -> (TileEntityLaserTurret) tile)
                .collect(Collectors.toList());

        for (TileEntityLaserTurret te : turrets)
        {
            // Both conditions are read every frame, so a turret that stops firing or falls below
            // 200 energy loses its beam on the next frame.
            if (te.isFiring() && te.getEnergyStored() >= 200)
            {
                renderBeam(te, event.getPartialTicks());
            }
        }

        GlStateManager.func_179121_F();
    }

    /**
     * The beam starts at the block centre raised 1.5 blocks and ends at the turret's target point.
     * Corner offsets are added to that head position because the caller has already removed the
     * camera offset.
     */
    private static void renderBeam(TileEntityLaserTurret te, float partialTicks)
    {
        // Точка сборки луча
        Vec3d headWorld = new Vec3d(
                te.func_174877_v().func_177958_n() + 0.5,
                te.func_174877_v().func_177956_o() + 1.5,
                te.func_174877_v().func_177952_p() + 0.5
        );

        Vec3d targetWorld = new Vec3d(te.getTargetX(), te.getTargetY(), te.getTargetZ());
        double reportedDist = headWorld.func_72438_d(targetWorld);

        // Caps the drawn length at 256 blocks. A target 300 blocks away still gets a beam aimed at
        // it, but only 256 blocks long.
        float laserLength = (float) Math.min(reportedDist, 256.0);

        float laserRadius = 0.08f;
        Vec3d dir = targetWorld.func_178788_d(headWorld).func_72432_b();

        // Базисные векторы для создания перпендикуляров лучу
        Vec3d right = dir.func_72431_c(Math.abs(dir.field_72448_b) > 0.99 ? new Vec3d(1, 0, 0) : new Vec3d(0, 1, 0)).func_72432_b();
        // For the +Z example, up comes out as (0, 1, 0), so dir, right and up are mutually
        // perpendicular.
        Vec3d up = right.func_72431_c(dir);

        float red = 1.0F, green = 0.15F, blue = 0.15F, alpha = 0.8F;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        GlStateManager.func_179094_E();
        // Отключаем всё для корректной отрисовки плоскости
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        // Culling is off so each flat quad stays visible from both sides.
        GlStateManager.func_179129_p();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE // Аддитивное смешивание для эффекта света
        );
        // Depth writes are off so the translucent beam does not hide geometry drawn after it.
        GlStateManager.func_179132_a(false);

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        // Вычисляем 4 угла прямоугольника в начале (у выхода из пушки), относительно точки сборки
        Vec3d startOffset = dir.func_186678_a(0.1); // Небольшое смещение вперёд по направлению луча
        // Each start corner sits 0.08 blocks from the axis, on +right, +up, -right and -up in
        // turn, and is pushed 0.1 blocks forward.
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
        buffer.func_181662_b(headWorld.field_72450_a + s1.field_72450_a, headWorld.field_72448_b + s1.field_72448_b, headWorld.field_72449_c + s1.field_72449_c).func_181666_a(red, green, blue, alpha).func_181675_d();
        // The first quad spans the right axis through s1, s3, e3, e1, and the second spans the up
        // axis, so the beam keeps visible width when seen edge-on to either quad.
        buffer.func_181662_b(headWorld.field_72450_a + s3.field_72450_a, headWorld.field_72448_b + s3.field_72448_b, headWorld.field_72449_c + s3.field_72449_c).func_181666_a(red, green, blue, alpha).func_181675_d();
        // End vertices get half alpha, 0.4 instead of 0.8, so the beam fades toward the target.
        buffer.func_181662_b(headWorld.field_72450_a + e3.field_72450_a, headWorld.field_72448_b + e3.field_72448_b, headWorld.field_72449_c + e3.field_72449_c).func_181666_a(red, green, blue, alpha * 0.5f).func_181675_d();
        buffer.func_181662_b(headWorld.field_72450_a + e1.field_72450_a, headWorld.field_72448_b + e1.field_72448_b, headWorld.field_72449_c + e1.field_72449_c).func_181666_a(red, green, blue, alpha * 0.5f).func_181675_d();

        // Квадрат 2 (верх / низ)
        buffer.func_181662_b(headWorld.field_72450_a + s2.field_72450_a, headWorld.field_72448_b + s2.field_72448_b, headWorld.field_72449_c + s2.field_72449_c).func_181666_a(red, green, blue, alpha).func_181675_d();
        buffer.func_181662_b(headWorld.field_72450_a + s4.field_72450_a, headWorld.field_72448_b + s4.field_72448_b, headWorld.field_72449_c + s4.field_72449_c).func_181666_a(red, green, blue, alpha).func_181675_d();
        buffer.func_181662_b(headWorld.field_72450_a + e4.field_72450_a, headWorld.field_72448_b + e4.field_72448_b, headWorld.field_72449_c + e4.field_72449_c).func_181666_a(red, green, blue, alpha * 0.5f).func_181675_d();
        buffer.func_181662_b(headWorld.field_72450_a + e2.field_72450_a, headWorld.field_72448_b + e2.field_72448_b, headWorld.field_72449_c + e2.field_72449_c).func_181666_a(red, green, blue, alpha * 0.5f).func_181675_d();

        tessellator.func_78381_a();

        // Восстанавливаем стейты OpenGL
        GlStateManager.func_179132_a(true);
        // These calls force the usual values rather than restoring saved ones.
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179145_e();
        GlStateManager.func_179089_o();
        GlStateManager.func_179117_G();

        GlStateManager.func_179121_F();
    }
}
