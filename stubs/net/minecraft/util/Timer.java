// Stand-in for Minecraft 1.12.2's Timer (the game is not here): the client clock MixinTimer targets; mixins are not applied here.
package net.minecraft.util;

public class Timer {
}
