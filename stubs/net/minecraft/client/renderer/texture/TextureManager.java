// Stand-in for Minecraft 1.12.2's TextureManager (the game is not here): no texture is loaded or bound.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation resource) {
    }
}
