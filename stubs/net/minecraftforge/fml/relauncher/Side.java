// Stand-in for Forge 1.12.2's Side (Forge is not here): the client or the server half of the game.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT,
    SERVER
}
