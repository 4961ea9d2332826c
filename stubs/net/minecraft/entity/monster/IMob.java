// Stand-in for Minecraft 1.12.2's IMob (the game is not here): marks a hostile mob.
package net.minecraft.entity.monster;

public interface IMob {
}
