/*
 * Renders a crystal model chosen by the tile's growth stage, using that stage's own texture and
 * rotated to the block's horizontal facing. Three models and textures are loaded on the first
 * render into two maps keyed by stage, and unknown stages fall back to stage 0. Each frame the
 * model is drawn twice: first into depth only, then with color and alpha blending tested against
 * that depth. As a result only the nearest translucent surface of the crystal shows.
 */
package me.artik1279.arthmachines.client.render;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.artik1279.arthmachines.tileentity.TileEntityChronoCrystal;

import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class TESRChronoCrystal extends TileEntitySpecialRenderer<TileEntityChronoCrystal>
{
    // Модель и текстура для каждой стадии роста
    private final Map<Integer, IBakedModel> models = new HashMap<>();
    private final Map<Integer, ResourceLocation> textures = new HashMap<>();

    /**
     * Set after the first load attempt whether it succeeded or threw, so a failed load is not
     * retried.
     */
    private boolean resourcesLoaded = false;

    @Override
    public void func_192841_a(TileEntityChronoCrystal te, double x, double y, double z, float partialTicks, int destroyStage, float alpha)
    {
        if (!resourcesLoaded) {
            loadResources();
            resourcesLoaded = true;
        }

        // A null tile entity is drawn as stage 0 facing south.
        int stage = te != null ? te.getGrowthStage() : 0;

        // A stage of 5 draws the small stage-0 model. If stage 0 failed to load, both lookups can
        // be null and nothing is drawn.
        IBakedModel modelToRender = models.getOrDefault(stage, models.get(0));
        ResourceLocation textureToUse = textures.getOrDefault(stage, textures.get(0));

        if (modelToRender == null || textureToUse == null) return;

        float angle = 0.0F;
        // Facing is read only when the tile has a world and its block state carries the horizontal
        // facing property. Otherwise the angle stays 0, the south orientation.
        if (te != null && te.func_145830_o()) {
            IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
            if (state.func_177228_b().containsKey(BlockHorizontal.field_185512_D)) {
                EnumFacing facing = state.func_177229_b(BlockHorizontal.field_185512_D);
                switch (facing) {
                    case NORTH: angle = 180.0F; break;
                    case SOUTH: angle = 0.0F; break;
                    case WEST:  angle = 90.0F; break;
                    case EAST:  angle = -90.0F; break;
                }
            }
        }

        GlStateManager.func_179094_E();
        // Moves to the centre of the block's bottom face so the Y rotation turns the model about
        // the block's vertical centre line.
        GlStateManager.func_179137_b(x + 0.5, y, z + 0.5);
        GlStateManager.func_179114_b(angle, 0.0F, 1.0F, 0.0F);

        // 1. Предварительная глубина: пишем глубину, но полностью запрещаем цвет
        GlStateManager.func_179135_a(false, false, false, false);
        GlStateManager.func_179132_a(true);
        renderModelWithTexture(modelToRender, textureToUse);

        // 2. Основной рендер: возвращаем цвет для кристалла
        GlStateManager.func_179135_a(true, true, true, true);
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179132_a(false);
        // Depth writes are off and the test is less-or-equal, so only fragments matching the
        // prepass depth pass. That lets the front-most faces blend over the scene while faces
        // behind them inside the crystal are rejected.
        GlStateManager.func_179143_c(GL11.GL_LEQUAL);

        renderModelWithTexture(modelToRender, textureToUse);

        // Depth writes and blending are switched back before the pop; the color mask and depth
        // function keep the values set above.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k();

        GlStateManager.func_179121_F();
    }

    // Вспомогательный метод для отрисовки модели с ее собственной текстурой
    private void renderModelWithTexture(IBakedModel model, ResourceLocation texture) {
        // Binds the stage texture directly with nearest filtering and clamped edges. Quads are
        // copied as raw vertex data, so the buffer format must be the one the models were baked
        // with.
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(texture);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_176599_b);

        // A null side requests the model's general quads rather than the face-culled lists.
        List<BakedQuad> quads = model.func_188616_a(null, null, 0L);
        if (quads != null) {
            for (BakedQuad quad : quads) {
                buffer.func_178981_a(quad.func_178209_a());
            }
        }
        tessellator.func_78381_a();
    }

    /**
     * An exception ends the loop, so stages before the failing one stay in the maps and later ones
     * stay absent.
     */
    private void loadResources() {
        models.clear();
        textures.clear();

        String[] modelPaths = {
                "arthmachines:block/chrono_crystal_small.obj",
                "arthmachines:block/chrono_crystal_medium.obj",
                "arthmachines:block/chrono_crystal_big.obj"
        };

        String[] texturePaths = {
                "arthmachines:textures/blocks/chrono_crystal_small.png",
                "arthmachines:textures/blocks/chrono_crystal_medium.png",
                "arthmachines:textures/blocks/chrono_crystal_big.png"
        };

        // Спрайт на всю текстуру: UV модели берутся как есть, текстура привязывается отдельно
        TextureAtlasSprite fullSizeSprite = new TextureAtlasSprite("dummy_direct_render") {
            // The sprite covers the whole bound texture, and interpolated coordinates divide by
            // 16, so a model u of 8 becomes 0.5.
            @Override public float func_94209_e() { return 0.0f; }
            @Override public float func_94212_f() { return 1.0f; }
            @Override public float func_94206_g() { return 0.0f; }
            @Override public float func_94210_h() { return 1.0f; }
            @Override public float func_94214_a(double u) { return (float)u / 16.0f; }
            @Override public float func_94207_b(double v) { return (float)v / 16.0f; }
        };

        try {
            for (int i = 0; i < modelPaths.length; i++) {
                ResourceLocation loc = new ResourceLocation(modelPaths[i]);
                IModel rawModel = ModelLoaderRegistry.getModel(loc);
                // The flip-v option is handed to the model loader before baking.
                rawModel = rawModel.process(ImmutableMap.of("flip-v", "true"));
                // Every texture reference resolves to the same full-size sprite, so baked UVs stay
                // within 0 to 1 of whatever texture is bound when drawing.
                IBakedModel bakedModel = rawModel.bake(rawModel.getDefaultState(), DefaultVertexFormats.field_176599_b, location -> fullSizeSprite);

                models.put(i, bakedModel);
                textures.put(i, new ResourceLocation(texturePaths[i]));
                System.out.println("[ArthMachines] Loaded resources for 'chrono_crystal' stage " + i);
            }
            System.out.println("[ArthMachines] All resources for 'chrono_crystal' loaded!");
        } catch (Exception e) {
            System.err.println("[ArthMachines] Error loading models for 'chrono_crystal'!");
            e.printStackTrace();
        }
    }
}
