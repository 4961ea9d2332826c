// Stand-in for Minecraft 1.12.2's SimpleBakedModel (the game is not here): a model that is a list of quads.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class SimpleBakedModel implements IBakedModel {
    private final List<BakedQuad> quads;

    public SimpleBakedModel(List<BakedQuad> quads) {
        this.quads = quads;
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        return quads;
    }

    public static class Builder {
        private final List<BakedQuad> quads = new ArrayList<>();

        /** The quads of the model, to be drawn with the given texture (the damage cracks). */
        public Builder(IBlockState state, IBakedModel model, TextureAtlasSprite texture, BlockPos pos) {
            quads.addAll(model.func_188616_a(state, null, 0L));
        }

        public IBakedModel func_177645_b() {
            return new SimpleBakedModel(quads);
        }
    }
}
