// Stand-in for Minecraft 1.12.2's SoundCategory (the game is not here).
package net.minecraft.util;

public enum SoundCategory {
    BLOCKS
}
