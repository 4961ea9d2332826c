// Stand-in for Minecraft 1.12.2's MinecraftServer (the game is not here): one overworld and a command manager; it prints what it is told.
package net.minecraft.server;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements ICommandSender {
    private static MinecraftServer current;

    private final WorldServer overworld = new WorldServer(this);
    private final CommandHandler commandManager = new CommandHandler(this);

    public MinecraftServer() {
        current = this;
    }

    /** The last server started in this JVM, or null. */
    public static MinecraftServer current() {
        return current;
    }

    public WorldServer func_130014_f_() {
        return overworld;
    }

    public CommandHandler func_71187_D() {
        return commandManager;
    }

    public void func_152344_a(Runnable task) {
        task.run();
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println(component.func_150254_d());
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }
}
