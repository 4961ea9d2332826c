// Stand-in for Minecraft 1.12.2's ITickable (the game is not here): something updated every tick.
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}
