/*
 * Holds one fluid, up to 500 mB, in a FluidTank and offers the block itself as the fluid handler
 * on every side. Each func_73660_a call, unless field_72995_K is set, first checks the tank amount
 * against the last synced amount. On a change it calls func_70296_d and func_184138_a, then pushes
 * fluid into every adjacent block that exposes a fluid handler. The tank is stored in NBT, and the
 * update packet carries the same compound back through onDataPacket. The public helpers derive
 * fill level, percentage and free space from the tank.
 */
package me.artik1279.arthmachines.tileentity;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

/**
 * Tile Entity para el puerto de fluidos del acelerador
 */
public class TileEntityTemporalAcceleratorFluidPort extends TileEntity implements ITickable, IFluidHandler {
    /**
     * The capacity equals the per-neighbour cap, so a single neighbour may take the whole tank in
     * one pass.
     */
    private static final int MAX_CAPACITY = 500;
    private static final int TRANSFER_RATE = 500; // 500 mB/tick
    
    private FluidTank tank = new FluidTank(MAX_CAPACITY);
    /**
     * −1 never matches a tank amount, so the first call always syncs, even when the tank is empty.
     */
    private int lastSyncedAmount = -1;
    
    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;
        
        // Sincronizar con el cliente si cambió la cantidad
        int currentAmount = tank.getFluidAmount();
        // The check runs before the transfer, so fluid pushed out on this call is synced on the
        // next one.
        if (currentAmount != lastSyncedAmount) {
            lastSyncedAmount = currentAmount;
            func_70296_d();
            
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
        
        // Transferir fluido hacia bloques adyacentes
        transferFluidToNeighbors();
    }
    
    /**
     * Visits the sides in EnumFacing.field_82609_l order. Each neighbour handler is offered
     * min(TRANSFER_RATE, fluid.amount) and drained by what it reports it took.
     */
    private void transferFluidToNeighbors() {
        if (tank.getFluidAmount() == 0) return;
        
        FluidStack fluid = tank.getFluid();
        if (fluid == null) return;
        
        // Intentar transferir a todos los vecinos
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            BlockPos neighborPos = field_174879_c.func_177972_a(facing);
            TileEntity neighbor = field_145850_b.func_175625_s(neighborPos);
            
            // The neighbour is asked for its handler on the side given by facing.func_176734_d().
            if (neighbor != null && neighbor.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, facing.func_176734_d())) {
                IFluidHandler handler = neighbor.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, facing.func_176734_d());
                if (handler != null) {
                    int toTransfer = Math.min(TRANSFER_RATE, fluid.amount);
                    // The offer is a copy, so setting its amount leaves the tank's own stack
                    // unchanged.
                    FluidStack fluidToTransfer = fluid.copy();
                    fluidToTransfer.amount = toTransfer;
                    
                    // Only the amount the handler reports as filled is drained. Example: with 300
                    // mB stored and a neighbour that takes 120, 180 mB remain.
                    int transferred = handler.fill(fluidToTransfer, true);
                    if (transferred > 0) {
                        tank.drain(transferred, true);
                    }
                }
            }
        }
    }
    
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        tank.writeToNBT(compound);
        return compound;
    }
    
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        tank.readFromNBT(compound);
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
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return true;
        }
        return super.hasCapability(capability, facing);
    }
    
    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            // Returns the block itself, so outside fill and drain calls go through the checks
            // below rather than straight to the tank.
            return (T) this;
        }
        return super.getCapability(capability, facing);
    }
    
    // ============ IFluidHandler Implementation ============
    
    @Override
    public IFluidTankProperties[] getTankProperties() {
        return tank.getTankProperties();
    }
    
    @Override
    public int fill(FluidStack resource, boolean doFill) {
        // A null stack or a non-positive amount is refused with 0 before it reaches the tank.
        if (resource == null || resource.amount <= 0) return 0;
        return tank.fill(resource, doFill);
    }
    
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        // A request for 0 returns null; any other amount is passed to the tank unchanged.
        if (maxDrain == 0) return null;
        return tank.drain(maxDrain, doDrain);
    }
    
    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        if (resource == null || resource.amount <= 0) return null;
        FluidStack stored = tank.getFluid();
        // Drains by stack only when the stored fluid matches, using resource.amount as the limit.
        if (stored == null || !stored.isFluidEqual(resource)) return null;
        return tank.drain(resource.amount, doDrain);
    }
    
    // ============ Métodos Públicos ============
    
    /**
     * Obtiene la cantidad de fluido almacenado
     */
    public int getFluidAmount() {
        FluidStack fluid = tank.getFluid();
        return fluid != null ? fluid.amount : 0;
    }
    
    /**
     * Obtiene la capacidad máxima
     */
    public int getMaxFluidCapacity() {
        return tank.getCapacity();
    }
    
    /**
     * Obtiene el porcentaje de fluido (0-100)
     */
    public int getFluidPercentage() {
        if (getMaxFluidCapacity() == 0) return 0;
        // Integer division rounds down: 333 mB of 500 gives 66.
        return (getFluidAmount() * 100) / getMaxFluidCapacity();
    }
    
    /**
     * Verifica si tiene fluido
     */
    public boolean hasFluid() {
        return tank.getFluid() != null && tank.getFluidAmount() > 0;
    }
    
    /**
     * Verifica si está lleno
     */
    public boolean isFull() {
        return getFluidAmount() >= getMaxFluidCapacity();
    }
    
    /**
     * Verifica si está vacío
     */
    public boolean isEmpty() {
        return !hasFluid();
    }
    
    /**
     * Obtiene el tipo de fluido almacenado
     */
    @Nullable
    public Fluid getFluidType() {
        FluidStack fluid = tank.getFluid();
        return fluid != null ? fluid.getFluid() : null;
    }
    
    /**
     * Obtiene el FluidStack completo
     */
    @Nullable
    public FluidStack getFluidStack() {
        FluidStack fluid = tank.getFluid();
        // Returns a copy, so a caller that changes the result cannot alter the tank.
        return fluid != null ? fluid.copy() : null;
    }
    
    /**
     * Obtiene el espacio disponible
     */
    public int getRemainingCapacity() {
        return getMaxFluidCapacity() - getFluidAmount();
    }
    
    /**
     * Vacía el tanque completamente
     */
    @Nullable
    public FluidStack drain() {
        // Really drains up to the full capacity. No func_70296_d is called here, but the next
        // func_73660_a call sees the changed amount and syncs.
        return tank.drain(tank.getCapacity(), true);
    }
    
    /**
     * Obtiene la tasa de transferencia
     */
    public int getTransferRate() {
        // This is the per-neighbour cap used in transferFluidToNeighbors, not a measured rate.
        return TRANSFER_RATE;
    }
}
