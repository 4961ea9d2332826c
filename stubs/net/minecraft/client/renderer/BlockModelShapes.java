// Stand-in for Minecraft 1.12.2's BlockModelShapes (the game is not here): no model is loaded, so every state has an empty one.
package net.minecraft.client.renderer;

import java.util.Collections;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;

public class BlockModelShapes {
    private final IBakedModel emptyModel = new SimpleBakedModel(Collections.emptyList());

    public IBakedModel func_178125_b(IBlockState state) {
        return emptyModel;
    }
}
