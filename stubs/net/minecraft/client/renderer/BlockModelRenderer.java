// Stand-in for Minecraft 1.12.2's BlockModelRenderer (the game is not here): puts a model's quads into the buffer.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockModelRenderer {
    public boolean func_187493_a(IBlockAccess world, IBakedModel model, IBlockState state, BlockPos pos, BufferBuilder buffer, boolean checkSides, long rand) {
        boolean rendered = false;
        for (BakedQuad quad : model.func_188616_a(state, null, rand)) {
            buffer.func_178981_a(quad.func_178209_a());
            rendered = true;
        }
        return rendered;
    }
}
