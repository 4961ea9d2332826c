// Stand-in for Forge 1.12.2's FluidRegistry (Forge is not here): the fluids by name; only water here.
package net.minecraftforge.fluids;

import net.minecraft.util.ResourceLocation;

public class FluidRegistry {
    public static final Fluid WATER = new Fluid("water", new ResourceLocation("blocks/water_still"));

    public static Fluid getFluid(String fluidName) {
        return WATER.getName().equals(fluidName) ? WATER : null;
    }
}
