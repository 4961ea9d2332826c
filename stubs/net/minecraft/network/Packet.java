// Stand-in for Minecraft 1.12.2's Packet (the game is not here): something sent to a player's client.
package net.minecraft.network;

public interface Packet<T> {
}
