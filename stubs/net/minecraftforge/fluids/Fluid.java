// Stand-in for Forge 1.12.2's Fluid (Forge is not here): a fluid type with its texture and colour.
package net.minecraftforge.fluids;

import net.minecraft.util.ResourceLocation;

public class Fluid {
    protected final String fluidName;
    protected final ResourceLocation still;

    public Fluid(String fluidName, ResourceLocation still) {
        this.fluidName = fluidName;
        this.still = still;
    }

    public final String getName() {
        return fluidName;
    }

    public ResourceLocation getStill(FluidStack stack) {
        return still;
    }

    public int getColor(FluidStack stack) {
        return 0xFFFFFFFF;
    }
}
