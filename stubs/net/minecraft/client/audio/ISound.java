// Stand-in for Minecraft 1.12.2's ISound (the game is not here): a sound the sound engine plays.
package net.minecraft.client.audio;

public interface ISound {
}
