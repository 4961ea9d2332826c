// Stand-in for Forge 1.12.2's CapabilityEnergy (Forge is not here): the energy capability.
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    /**
     * Set at once here; Forge fills this field when capabilities are registered.
     */
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("energy");
}
