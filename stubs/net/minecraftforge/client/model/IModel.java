// Stand-in for Forge 1.12.2's IModel (Forge is not here): an unbaked model.
package net.minecraftforge.client.model;

import java.util.function.Function;

import com.google.common.collect.ImmutableMap;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;

/**
 * Abstract here, unlike Forge, where process by default returns the model unchanged.
 */
public interface IModel {
    IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter);

    IModelState getDefaultState();

    IModel process(ImmutableMap<String, String> customData);
}
