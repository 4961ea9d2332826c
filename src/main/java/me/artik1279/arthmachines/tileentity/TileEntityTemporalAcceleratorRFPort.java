/*
 * Buffers energy in an EnergyStorage built from MAX_ENERGY, MAX_RECEIVE and MAX_EXTRACT, and
 * exposes it through the energy capability on every side. Each func_73660_a call, unless
 * field_72995_K is set, compares the stored amount with the last synced value. On a change it
 * calls func_70296_d and func_184138_a; unlike the fluid port, it never pushes energy out itself.
 * Only the stored amount goes into NBT, in a nested energyStorage compound, and the update packet
 * carries the same compound back through onDataPacket.
 */
package me.artik1279.arthmachines.tileentity;

import javax.annotation.Nullable;

import me.artik1279.arthmachines.energy.EnergyStorage;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;

/**
 * Tile Entity para el puerto de energía RF del acelerador
 */
public class TileEntityTemporalAcceleratorRFPort extends TileEntity implements ITickable {
    private static final int MAX_ENERGY = 1000000; // 1 millón de RF
    private static final int MAX_RECEIVE = 10000; // Recibir hasta 10k RF/tick
    private static final int MAX_EXTRACT = 10000; // Extraer hasta 10k RF/tick
    
    private EnergyStorage energyStorage = new EnergyStorage(MAX_ENERGY, MAX_RECEIVE, MAX_EXTRACT);
    /**
     * −1 never matches a stored amount, so the first call always syncs.
     */
    private int lastSyncedEnergy = -1;
    
    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;
        
        // Sincronizar con el cliente si cambió la energía
        int currentEnergy = energyStorage.getEnergyStored();
        if (currentEnergy != lastSyncedEnergy) {
            lastSyncedEnergy = currentEnergy;
            func_70296_d();
            
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }
    
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        NBTTagCompound energyTag = new NBTTagCompound();
        // Only the amount is saved; capacity and limits come from the constants when the object is
        // built.
        energyTag.func_74768_a("energy", energyStorage.getEnergyStored());
        compound.func_74782_a("energyStorage", energyTag);
        return compound;
    }
    
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // The stored amount is replaced only when the energyStorage key passes this guard;
        // otherwise it keeps its current value.
        if (compound.func_74764_b("energyStorage")) {
            NBTTagCompound energyTag = compound.func_74775_l("energyStorage");
            energyStorage.setEnergy(energyTag.func_74762_e("energy"));
        }
    }
    
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.field_174879_c, 0, this.func_189517_E_());
    }
    
    @Override
    public NBTTagCompound func_189517_E_() {
        return this.func_189515_b(new NBTTagCompound());
    }
    
    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        this.func_145839_a(pkt.func_148857_g());
    }
    
    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) {
            return true;
        }
        return super.hasCapability(capability, facing);
    }
    
    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) {
            // Hands out the storage object itself, so outside callers work on it directly under
            // its own limits.
            return (T) energyStorage;
        }
        return super.getCapability(capability, facing);
    }
    
    // ============ Métodos Públicos ============
    
    /**
     * Obtiene la energía almacenada
     */
    public int getEnergyStored() {
        return energyStorage.getEnergyStored();
    }
    
    /**
     * Obtiene la capacidad máxima
     */
    public int getMaxEnergyStored() {
        return energyStorage.getMaxEnergyStored();
    }
    
    /**
     * Obtiene el porcentaje de energía (0-100)
     */
    public int getEnergyPercentage() {
        if (energyStorage.getMaxEnergyStored() == 0) return 0;
        // Example: 250,000 of 1,000,000 gives 25. Even at the maximum, 1,000,000 × 100 still fits
        // in an int.
        return (getEnergyStored() * 100) / energyStorage.getMaxEnergyStored();
    }
    
    /**
     * Verifica si tiene energía
     */
    public boolean hasEnergy() {
        return energyStorage.getEnergyStored() > 0;
    }
    
    /**
     * Verifica si está lleno
     */
    public boolean isFull() {
        return energyStorage.getEnergyStored() >= energyStorage.getMaxEnergyStored();
    }
    
    /**
     * Verifica si tiene la cantidad especificada de energía
     */
    public boolean hasEnergy(int amount) {
        // Example: with 5,000 stored, hasEnergy(5000) is true and hasEnergy(5001) is false.
        return energyStorage.getEnergyStored() >= amount;
    }
    
    /**
     * Extrae energía del almacenamiento interno
     */
    public int extractEnergyInternal(int maxExtract, boolean simulate) {
        // Marks nothing itself; the changed amount is picked up by the comparison on the next
        // func_73660_a call.
        return energyStorage.extractEnergyInternal(maxExtract, simulate);
    }
    
    /**
     * Obtiene el espacio disponible
     */
    public int getRemainingCapacity() {
        return energyStorage.getMaxEnergyStored() - energyStorage.getEnergyStored();
    }
    
    /**
     * Establece la energía directamente
     */
    public void setEnergy(int energy) {
        // Marks the block with func_70296_d, while the resync to the packet path waits for the
        // next func_73660_a comparison.
        energyStorage.setEnergy(energy);
        func_70296_d();
    }
}
