// Stand-in for Minecraft 1.12.2's TextureAtlasSprite (the game is not here): a named sprite spanning the whole texture.
package net.minecraft.client.renderer.texture;

/**
 * UV bounds stay fixed at 0 to 1, unlike Minecraft, where atlas stitching sets them.
 */
public class TextureAtlasSprite {
    private final String iconName;
    protected float minU = 0.0F;
    protected float maxU = 1.0F;
    protected float minV = 0.0F;
    protected float maxV = 1.0F;

    protected TextureAtlasSprite(String spriteName) {
        this.iconName = spriteName;
    }

    public String func_94215_i() {
        return iconName;
    }

    public float func_94209_e() {
        return minU;
    }

    public float func_94212_f() {
        return maxU;
    }

    public float func_94206_g() {
        return minV;
    }

    public float func_94210_h() {
        return maxV;
    }

    public float func_94214_a(double u) {
        return minU + (maxU - minU) * (float) u / 16.0F;
    }

    public float func_94207_b(double v) {
        return minV + (maxV - minV) * (float) v / 16.0F;
    }
}
