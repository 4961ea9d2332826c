// Stand-in for Minecraft 1.12.2's FontRenderer (the game is not here): 6 pixels a character; it draws nothing.
package net.minecraft.client.gui;

public class FontRenderer {
    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
