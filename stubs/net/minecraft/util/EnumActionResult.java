// Stand-in for Minecraft 1.12.2's EnumActionResult (the game is not here).
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL
}
