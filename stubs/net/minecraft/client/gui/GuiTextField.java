// Stand-in for Minecraft 1.12.2's GuiTextField (the game is not here): a one-line text box that really edits: focus, typing, Backspace, a length limit.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String text = "";
    private int maxStringLength = 32;
    private boolean isFocused;

    public GuiTextField(int componentId, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public void func_146180_a(String text) {
        this.text = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146203_f(int length) {
        this.maxStringLength = length;
        func_146180_a(text);
    }

    public void func_146185_a(boolean enable) {
    }

    public void func_146193_g(int color) {
    }

    /**
     * Draws nothing here, unlike Minecraft, which draws the box and its text.
     */
    public void func_146194_f() {
    }

    public boolean func_146206_l() {
        return isFocused;
    }

    public void func_146195_b(boolean focused) {
        this.isFocused = focused;
    }

    /** Backspace (14) deletes the last character; a printable character is appended; other keys are not taken. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!isFocused) return false;
        // Only Backspace at the end of the text is handled here, because this stub has no cursor;
        // Minecraft's box edits at a cursor and also takes arrows, Delete and copy-and-paste
        // shortcuts.
        if (keyCode == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != 167) {
            if (text.length() < maxStringLength) text += typedChar;
            return true;
        }
        return false;
    }

    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        func_146195_b(inside);
        return inside;
    }
}
