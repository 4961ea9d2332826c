// Stand-in for Minecraft 1.12.2's BlockRendererDispatcher (the game is not here): the block models and their renderer.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockRendererDispatcher {
    private final BlockModelShapes field_175028_a = new BlockModelShapes();
    private final BlockModelRenderer field_175027_c = new BlockModelRenderer();

    public BlockModelRenderer func_175019_b() {
        return field_175027_c;
    }

    public IBakedModel func_184389_a(IBlockState state) {
        return field_175028_a.func_178125_b(state);
    }
}
