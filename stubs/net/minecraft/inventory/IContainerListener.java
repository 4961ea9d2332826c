// Stand-in for Minecraft 1.12.2's IContainerListener (the game is not here): who hears a container's changes.
package net.minecraft.inventory;

public interface IContainerListener {
    void func_71112_a(Container container, int varToUpdate, int newValue);
}
