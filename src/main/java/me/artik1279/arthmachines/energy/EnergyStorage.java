/*
 * Extends Forge's storage with extraction at no rate limit for the machines, plus direct setters
 * for the stored energy and the receive limit.
 */
package me.artik1279.arthmachines.energy;

/**
 * Forge's EnergyStorage with the machines' own access: they take energy whatever the extract limit.
 */
public class EnergyStorage extends net.minecraftforge.energy.EnergyStorage {

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
        super(capacity, maxReceive, maxExtract);
    }

    public int extractEnergyInternal(int maxExtract, boolean simulate) {
        // Clamps the request to between 0 and the stored amount, without consulting maxExtract or
        // canExtract. With 500 stored, a request of 800 yields 500 and a request of -5 yields 0.
        int extracted = Math.min(energy, Math.max(0, maxExtract));
        if (!simulate) {
            energy -= extracted;
        }
        return extracted;
    }

    public void setEnergy(int energy) {
        this.energy = Math.max(0, Math.min(capacity, energy));
    }

    public void setMaxReceive(int maxReceive) {
        this.maxReceive = maxReceive;
    }
}
