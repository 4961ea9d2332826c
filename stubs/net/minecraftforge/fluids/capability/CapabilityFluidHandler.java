// Stand-in for Forge 1.12.2's CapabilityFluidHandler (Forge is not here): the fluid handler capability.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityFluidHandler {
    /**
     * Set at once here; Forge fills this field when capabilities are registered.
     */
    public static final Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = new Capability<>("fluid_handler");
}
