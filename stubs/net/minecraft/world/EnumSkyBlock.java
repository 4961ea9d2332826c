// Stand-in for Minecraft 1.12.2's EnumSkyBlock (the game is not here): the kinds of light.
package net.minecraft.world;

public enum EnumSkyBlock {
    BLOCK
}
