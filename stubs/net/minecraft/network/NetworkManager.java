// Stand-in for Minecraft 1.12.2's NetworkManager (the game is not here): the connection a packet came through; nothing goes over it here.
package net.minecraft.network;

public class NetworkManager {
}
