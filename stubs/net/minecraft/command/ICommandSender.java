// Stand-in for Minecraft 1.12.2's ICommandSender (the game is not here): who runs a command and hears its answer.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    void func_145747_a(ITextComponent component);

    boolean func_70003_b(int permLevel, String commandName);
}
