// Stand-in for Minecraft 1.12.2's ITextComponent (the game is not here): a chat text.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150254_d();
}
