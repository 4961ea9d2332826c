// Stand-in for Minecraft 1.12.2's WorldServer (the game is not here): the server's world; scheduled tasks run at once.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    public void func_152344_a(Runnable task) {
        // Runs the task at once on any thread; the game queues tasks sent from other threads.
        task.run();
    }
}
