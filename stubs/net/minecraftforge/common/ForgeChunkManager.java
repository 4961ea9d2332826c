// Stand-in for Forge 1.12.2's ForgeChunkManager (Forge is not here): mods' tickets that keep chunks loaded, and handing them back after a world loads.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.ImmutableSetMultimap;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class ForgeChunkManager {
    private static final Map<Object, LoadingCallback> callbacks = new HashMap<>();
    private static final List<Ticket> tickets = new ArrayList<>();

    public enum Type {
        NORMAL
    }

    public interface LoadingCallback {
        void ticketsLoaded(List<Ticket> tickets, World world);
    }

    public static class Ticket {
        private final Object mod;
        private final World world;
        private final NBTTagCompound modData = new NBTTagCompound();
        private final Set<ChunkPos> requestedChunks = new LinkedHashSet<>();

        Ticket(Object mod, World world) {
            this.mod = mod;
            this.world = world;
        }

        public NBTTagCompound getModData() {
            return modData;
        }
    }

    public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) {
        callbacks.put(mod, callback);
    }

    /** A new ticket, or null when the mod set no loading callback. */
    public static Ticket requestTicket(Object mod, World world, Type type) {
        // The game also returns null once the mod has used up its allowed number of tickets.
        if (!callbacks.containsKey(mod)) return null;
        Ticket ticket = new Ticket(mod, world);
        tickets.add(ticket);
        return ticket;
    }

    public static void forceChunk(Ticket ticket, ChunkPos chunk) {
        // No limit here; the game unforces a ticket's oldest chunk once it holds more than the
        // ticket's chunk depth.
        if (ticket != null && chunk != null && tickets.contains(ticket)) ticket.requestedChunks.add(chunk);
    }

    public static void releaseTicket(Ticket ticket) {
        if (ticket != null && tickets.remove(ticket)) ticket.requestedChunks.clear();
    }

    public static ImmutableSetMultimap<ChunkPos, Ticket> getPersistentChunksFor(World world) {
        ImmutableSetMultimap.Builder<ChunkPos, Ticket> chunks = ImmutableSetMultimap.builder();
        for (Ticket ticket : tickets) {
            if (ticket.world == world) for (ChunkPos chunk : ticket.requestedChunks) chunks.put(chunk, ticket);
        }
        return chunks.build();
    }

    /** What Forge does as a world loads: each mod's callback gets that mod's tickets for the world. */
    public static void loadWorld(World world) {
        for (Map.Entry<Object, LoadingCallback> entry : callbacks.entrySet()) {
            List<Ticket> loaded = new ArrayList<>();
            for (Ticket ticket : tickets) if (ticket.world == world && ticket.mod == entry.getKey()) loaded.add(ticket);
            if (!loaded.isEmpty()) entry.getValue().ticketsLoaded(loaded, world);
        }
    }
}
