// Stand-in for Forge 1.12.2's ModelLoaderRegistry (Forge is not here): no model file is read here, so asking for one fails.
package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;

public class ModelLoaderRegistry {
    public static IModel getModel(ResourceLocation location) throws Exception {
        throw new Exception("The stand-in loads no models: " + location);
    }
}
