// Stand-in for Minecraft 1.12.2's ITooltipFlag (the game is not here): whether advanced tooltips are on.
package net.minecraft.client.util;

public interface ITooltipFlag {
}
