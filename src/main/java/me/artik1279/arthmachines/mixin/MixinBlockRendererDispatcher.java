/*
 * Intercepts the block-breaking crack overlay at the start of the dispatcher's damage-render
 * method. For blocks implementing ICustomDamageOverlay it either suppresses the overlay or draws
 * it itself over a substitute model, and in both cases it cancels the vanilla path. Blocks without
 * the interface fall through to vanilla rendering untouched.
 */
package me.artik1279.arthmachines.mixin;

import me.artik1279.arthmachines.client.render.ICustomDamageOverlay;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockRendererDispatcher.class)
public abstract class MixinBlockRendererDispatcher 
{
    /**
     * The shadowed renderer is what pushes the damage quads into the buffer below; both shadow
     * names must match the target class's fields exactly.
     */
    @Shadow @Final private BlockModelRenderer field_175027_c;
    @Shadow @Final private BlockModelShapes field_175028_a;

    /**
     * Both method names are listed so the injection resolves in either naming environment.
     * cancellable must be true for ci.cancel() to take effect.
     */
    @Inject(
        method = {"renderBlockDamage", "func_175020_a"}, 
        at = @At("HEAD"), 
        cancellable = true,
        remap = true
    )
    private void onRenderBlockDamage(IBlockState state, BlockPos pos, TextureAtlasSprite texture, IBlockAccess blockAccess, CallbackInfo ci) 
    {
        if (state != null && state.func_177230_c() instanceof ICustomDamageOverlay) 
        {
            ICustomDamageOverlay provider = (ICustomDamageOverlay) state.func_177230_c();

            // A provider that returns false gets no crack drawn at all for this state.
            if (!provider.shouldRenderDamage(state)) 
            {
                ci.cancel();
                return;
            }

            // Рисуем трещины по модели полного куба вместо модели самого блока
            IBakedModel cubeModel = this.field_175028_a.func_178125_b(Blocks.field_150348_b.func_176223_P());
            // Builds a model with the substitute model's geometry, retextured with the current
            // crack sprite.
            IBakedModel damageModel = new SimpleBakedModel.Builder(state, cubeModel, texture, pos).func_177645_b();
            BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
            // The seed is derived from the position, so random model variation stays stable per
            // block from frame to frame.
            long rand = MathHelper.func_180186_a(pos);

            this.field_175027_c.func_187493_a(blockAccess, damageModel, state, pos, buffer, true, rand);
            // Cancelling here stops vanilla from drawing a second overlay on top.
            ci.cancel();
        }
    }
}
