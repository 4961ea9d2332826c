package me.artik1279.arthmachines;

import me.artik1279.arthmachines.tickrate.TickRateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** A single-player game in the stand-in: the mod loaded on the client side, a started server and its host. */
public class Game {
    public final MinecraftServer server;
    public final WorldServer world;
    public final EntityPlayerMP player;
    public final EntityPlayerSP clientPlayer;

    public Game() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_147108_a(null);
        mc.field_71439_g = null;
        mc.field_71441_e = null;
        TickRateManager.setTPS(20.0F);
        Loader.load(ArthMachines.class, Side.CLIENT);
        server = new MinecraftServer();
        Loader.startServer(server);
        world = server.func_130014_f_();
        player = new EntityPlayerMP(world, "Steve");
        world.func_72838_d(player);
        clientPlayer = new EntityPlayerSP(world, "Steve");
        mc.field_71439_g = clientPlayer;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) world.func_72835_b();
    }
}
