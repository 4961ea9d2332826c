// Stand-in for Minecraft 1.12.2's ItemCameraTransforms (the game is not here): the ways an item is held or shown.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public enum TransformType {
        FIXED
    }
}
