package me.artik1279.arthmachines;

import me.artik1279.arthmachines.tickrate.TickRateManager;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** A single-player game in the stand-in: the mod loaded on the client side, a started server, its host and the host's client. */
public class Game {
    public final MinecraftServer server;
    public final WorldServer world;
    public final EntityPlayerMP player;
    public final World clientWorld = new World(true);
    public final EntityPlayerSP clientPlayer;

    /**
     * Clears the shared Minecraft screen, player and world before loading, so an earlier test
     * leaves nothing behind.
     */
    public Game() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_147108_a(null);
        mc.field_71439_g = null;
        mc.field_71441_e = null;
        // Puts the tick rate back to 20, since a tick-rate change made by one test would otherwise
        // carry over.
        TickRateManager.setTPS(20.0F);
        // Loads as the client side before the server starts, so client-only registration runs too.
        Loader.load(ArthMachines.class, Side.CLIENT);
        server = new MinecraftServer();
        Loader.startServer(server);
        world = server.func_130014_f_();
        player = new EntityPlayerMP(world, "Steve");
        world.func_72838_d(player);
        clientPlayer = new EntityPlayerSP(clientWorld, "Steve");
        mc.field_71439_g = clientPlayer;
        mc.field_71441_e = clientWorld;
    }

    /** The host holds the stack and right-clicks the (empty) position with it, as placing a block does. */
    public void place(BlockPos pos, ItemStack stack) {
        hold(stack);
        stack.func_77973_b().func_180614_a(player, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F);
    }

    public void hold(ItemStack stack) {
        player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, stack);
        // The client gets a copy, so a change to the stack on one side does not reach the other.
        clientPlayer.field_71071_by.field_70462_a.set(clientPlayer.field_71071_by.field_70461_c, stack.func_77946_l());
    }

    /** The key of the last chat message the host got. */
    public String lastMessage() {
        // Throws if no message has arrived yet, or if the last one is not a translation.
        return ((TextComponentTranslation) player.chat.get(player.chat.size() - 1)).func_150268_i();
    }

    /** The client's copy of a block and its tile entity, as the chunk data and update tag bring it. */
    public TileEntity sync(BlockPos pos) {
        // Copies the block state first, then the update tag; returns null when the block has no
        // tile entity.
        clientWorld.func_175656_a(pos, world.func_180495_p(pos));
        TileEntity te = clientWorld.func_175625_s(pos);
        if (te != null) te.handleUpdateTag(world.func_175625_s(pos).func_189517_E_());
        return te;
    }

    /** A right-click as the game runs it: on the client's world by the client player, then on the server. */
    public boolean rightClick(BlockPos pos) {
        sync(pos);
        IBlockState state = world.func_180495_p(pos);
        // The client's result is ignored; only the server's decides the return value.
        state.func_177230_c().func_180639_a(clientWorld, pos, state, clientPlayer, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F);
        return state.func_177230_c().func_180639_a(world, pos, state, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F);
    }

    public static int giveEnergy(TileEntity te, EnumFacing side, int amount) {
        return te.getCapability(CapabilityEnergy.ENERGY, side).receiveEnergy(amount, false);
    }

    public void tick(int ticks) {
        // Ticks the server world only; the client world must be ticked by the caller.
        for (int i = 0; i < ticks; i++) world.func_72835_b();
    }
}
