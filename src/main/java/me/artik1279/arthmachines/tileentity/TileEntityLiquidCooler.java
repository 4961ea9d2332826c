/*
 * Holds fluid for a vertical stack of coolers: the whole column's fluid lives in the lowest
 * cooler's tank, and capacity is column height times 4000. Each fluid call first walks down with
 * getBottomCooler, then reads or changes that bottom tank. getColumnHeight and getPositionInColumn
 * walk the same column to split the shared amount into per-block fill fractions. Changes made
 * through addLiquid, removeLiquid or empty, and the server tick's change check, end in
 * syncAllCoolersInColumn, which refreshes the bottom cooler and each cooler above it. On load,
 * fluid held by the cooler directly above is merged down into the column.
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

public class TileEntityLiquidCooler extends TileEntity implements ITickable, IFluidHandler {

    /**
     * Capacity of one cooler block; column capacity is this times the number of stacked coolers,
     * so three coolers hold 12000.
     */
    private static final int MAX_CAPACITY = 4000;

    /**
     * The column's fluid lives in the bottom cooler's tank, and addLiquid raises that tank's
     * amount up to the column capacity rather than this tank's own 4000. An upper cooler's tank is
     * drained by onLoad of the cooler below it.
     */
    private FluidTank tank;

    // Variable para saber si el nivel actual de fluido ha cambiado
    private int lastSyncedAmount = -1;

    public TileEntityLiquidCooler() {
        this.tank = new FluidTank(MAX_CAPACITY);
    }

    @Override
    public void func_73660_a() {

        // Runs on the server only. Every cooler in the column ticks, but the marker is kept on the
        // bottom cooler, so the first cooler to see a new amount records it there and the others
        // then see no difference; that gives one column sync per change. The initial -1 makes the
        // first tick after load sync even an empty column.
        if (!field_145850_b.field_72995_K) {
            // The fluid of the whole column is stored in the bottom cooler
            TileEntityLiquidCooler bottom = getBottomCooler();
            if (bottom != null) {
                int currentAmount = bottom.tank.getFluidAmount();

                // Only sync the column when the amount changed
                if (currentAmount != bottom.lastSyncedAmount) {
                    bottom.lastSyncedAmount = currentAmount;
                    syncAllCoolersInColumn();
                }
            }
        }
    }


    // Sync completo de la columna

    private void syncAllCoolersInColumn() {
        // Every cooler is refreshed, not just the bottom one, because getLiquidHeight on each
        // block is derived from the bottom amount. The walk upward stops at the first unloaded
        // position or non-cooler, matching getColumnHeight.
        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) return;

        // Sync bottom first
        bottom.func_70296_d();
        IBlockState state = field_145850_b.func_180495_p(bottom.field_174879_c);
        // The current state is passed as both old and new, so the block itself is left as it is.
        field_145850_b.func_184138_a(bottom.field_174879_c, state, state, 3);

        // Sync every cooler above
        BlockPos abovePos = bottom.field_174879_c.func_177984_a();
        while (field_145850_b.func_175667_e(abovePos)) {
            TileEntity te = field_145850_b.func_175625_s(abovePos);
            if (te instanceof TileEntityLiquidCooler) {
                TileEntityLiquidCooler cooler = (TileEntityLiquidCooler) te;
                cooler.func_70296_d();
                state = field_145850_b.func_180495_p(abovePos);
                field_145850_b.func_184138_a(abovePos, state, state, 3);
                abovePos = abovePos.func_177984_a();
            } else {
                // A gap in the column ends the walk, so coolers above a non-cooler block form a
                // separate column.
                break;
            }
        }
    }

    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // The tank goes into the same compound as the base data, so the update tag and saved data
        // share one layout that func_145839_a reads back.
        tank.writeToNBT(compound);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        tank.readFromNBT(compound);
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // Sends the full update tag with type 0; onDataPacket on the receiving side feeds it to
        // func_145839_a, replacing that cooler's tank.
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    /**
     * Reads the fluid data sent by the server
     */
    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    public void onLoad() {
        TileEntity above = field_145850_b.func_175625_s(field_174879_c.func_177984_a());
        // addLiquid runs first, as the argument, moving as much of the upper fluid as the column
        // accepts into the bottom tank. Exactly that accepted amount is then drained from the
        // upper cooler's own tank. Example: the upper tank holds 3000 water, and a two-block
        // column already holds 6000 water, so space is 2000; 2000 moves and 1000 stays above. A
        // different fluid gives 0, so nothing moves.
        if (!field_145850_b.field_72995_K && above instanceof TileEntityLiquidCooler && ((TileEntityLiquidCooler) above).tank.getFluid() != null) {
            ((TileEntityLiquidCooler) above).tank.drain(addLiquid(((TileEntityLiquidCooler) above).tank.getFluid(), true), true);
        }
    }

    // Busca el cooler más bajo de la columna
    @Nullable
    private TileEntityLiquidCooler getBottomCooler() {
        // Starts with this cooler and keeps stepping down while the position below is loaded and
        // holds a cooler. If the block below is missing or unloaded, the result is this cooler
        // itself.
        BlockPos checkPos = field_174879_c;
        TileEntityLiquidCooler bottomCooler = this;

        // Buscar hacia abajo hasta que no haya más bloques de cooler
        while (true) {
            BlockPos belowPos = checkPos.func_177977_b();

            if (!field_145850_b.func_175667_e(belowPos)) {
                break;
            }

            TileEntity te = field_145850_b.func_175625_s(belowPos);
            if (te instanceof TileEntityLiquidCooler) {
                bottomCooler = (TileEntityLiquidCooler) te;
                checkPos = belowPos;
            } else {
                break;
            }
        }

        return bottomCooler;
    }

    //  altura total de la columna de coolers
    private int getColumnHeight() {
        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) {
            return 1; // Solo este tanque
        }

        // Counts the bottom cooler and each consecutive loaded cooler above it; a bottom plus two
        // stacked coolers gives 3.
        int height = 1;
        BlockPos abovePos = bottom.field_174879_c.func_177984_a();

        while (field_145850_b.func_175667_e(abovePos)) {
            TileEntity te = field_145850_b.func_175625_s(abovePos);
            if (te instanceof TileEntityLiquidCooler) {
                height++;
                abovePos = abovePos.func_177984_a();
            } else {
                break;
            }
        }

        return height;
    }

    // Obtener la posición dentro de la columna
    private int getPositionInColumn() {
        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) {
            return 0;
        }

        // Offset of this block from the bottom cooler: 0 for the bottom itself, 2 for the third
        // cooler up.
        return field_174879_c.func_177956_o() - bottom.field_174879_c.func_177956_o();
    }

    public int getLiquidAmount() {
        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) {
            return tank.getFluidAmount();
        }
        return bottom.tank.getFluidAmount();
    }

    public int getMaxCapacity() {
        return getColumnHeight() * MAX_CAPACITY;
    }

    public int getTotalCapacity() {
        return getMaxCapacity();
    }

    public int getTotalLiquidAmount() {
        return getLiquidAmount();
    }

    public FluidStack getFluid() {
        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) {
            return tank.getFluid();
        }
        return bottom.tank.getFluid();
    }

    public float getLiquidHeight() {
        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) return 0;

        int totalAmount = bottom.tank.getFluidAmount();
        if (totalAmount <= 0) {
            return 0;
        }

        // Example: three coolers holding 6000 in total. Position 1 has 4000 below it, and 6000 >
        // 4000, so this block holds min(2000, 4000) = 2000 and returns 0.5. Position 2 has 8000
        // below it, and 6000 ≤ 8000, so it returns 0. Position 0 returns min(6000, 4000) / 4000 =
        // 1.
        int positionInColumn = getPositionInColumn();

        // Calcular amount antes de esta posición
        int amountBelowThisBlock = positionInColumn * MAX_CAPACITY;

        if (totalAmount <= amountBelowThisBlock) {
            return 0;
        }

        // Amount held by this block
        int amountInThisBlock = Math.min(totalAmount - amountBelowThisBlock, MAX_CAPACITY);

        // Fraction of liquid in this block
        return (float) amountInThisBlock / MAX_CAPACITY;
    }

    // Liquid handling, redirected to the bottom cooler
    public int addLiquid(FluidStack fluidStack, boolean doAdd) {
        if (fluidStack == null || fluidStack.amount <= 0) {
            return 0;
        }

        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) {
            return 0;
        }

        FluidTank bottomTank = bottom.tank;
        // Example: height 2 gives 8000; with 7000 of the same fluid stored, an offer of 2000 fills
        // 1000.
        int maxCapacity = getColumnHeight() * MAX_CAPACITY;
        int currentAmount = bottomTank.getFluidAmount();
        int availableSpace = maxCapacity - currentAmount;

        if (availableSpace <= 0) {
            return 0;
        }

        // An empty bottom tank takes any fluid. Capping by maxCapacity equals capping by
        // availableSpace here, since the stored amount is 0.
        if (bottomTank.getFluid() == null) {
            // Empty tank, fill with the liquid
            int toFill = Math.min(fluidStack.amount, maxCapacity);
            if (doAdd) {
                // The stored stack is a new one built from the offered fluid with the accepted
                // amount.
                bottomTank.setFluid(new FluidStack(fluidStack, toFill));
                syncAllCoolersInColumn(); // Sync en column
            }
            return toFill;
        } else if (bottomTank.getFluid().isFluidEqual(fluidStack)) {
            // Same liquid, add it
            int toFill = Math.min(fluidStack.amount, availableSpace);
            if (doAdd && toFill > 0) {
                // The amount is raised on the stored stack itself, so the column capacity computed
                // above is the only limit. With doAdd false the method only reports how much would
                // fit.
                bottomTank.getFluid().amount += toFill;
                syncAllCoolersInColumn(); // Sync en column
            }
            return toFill;
        }

        // A different fluid is refused, so the column holds one fluid type at a time.
        return 0;
    }

    //Remove el liquid
    public FluidStack removeLiquid(int amount, boolean doRemove) {

        if (amount <= 0) {
            return null;
        }

        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) {
            return null;
        }

        // The bottom tank's drain returns at most what is stored. A sync follows only when
        // something was actually removed.
        FluidStack drained = bottom.tank.drain(amount, doRemove);

        if (doRemove && drained != null && drained.amount > 0) {
            syncAllCoolersInColumn(); // Sync
        }

        return drained;
    }

    public boolean contains(Fluid fluid) {
        FluidStack fluidStack = getFluid();
        // Compares Fluid references, so an empty column contains nothing.
        return fluidStack != null && fluidStack.getFluid() == fluid;
    }

    public void empty() {
        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom != null) {
            // Clears the whole column at once, since only the bottom tank holds its fluid.
            bottom.tank.setFluid(null);
            syncAllCoolersInColumn();
        }
    }

    public void onBlockBroken() {}

    // IFluidHandler implementation
    @Override
    public IFluidTankProperties[] getTankProperties() {
        TileEntityLiquidCooler bottom = getBottomCooler();
        if (bottom == null) {
            return tank.getTankProperties();
        }

        // Tank properties representing the whole column capacity
        final int maxCapacity = getMaxCapacity();
        final FluidStack fluid = bottom.tank.getFluid();

        return new IFluidTankProperties[] {
                new IFluidTankProperties() {
                    @Override
                    public FluidStack getContents() {
                        return fluid;
                    }

                    @Override
                    public int getCapacity() {
                        return maxCapacity;
                    }

                    @Override
                    public boolean canFill() {
                        return true;
                    }

                    @Override
                    public boolean canDrain() {
                        return true;
                    }

                    @Override
                    public boolean canFillFluidType(FluidStack fluidStack) {
                        // Any fluid may fill an empty column, otherwise only the stored type; only
                        // the stored type may be drained.
                        return fluid == null || fluid.isFluidEqual(fluidStack);
                    }

                    @Override
                    public boolean canDrainFluidType(FluidStack fluidStack) {
                        return fluid != null && fluid.isFluidEqual(fluidStack);
                    }
                }
        };
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        return addLiquid(resource, doFill);
    }

    @Nullable
    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        FluidStack fluid = getFluid(); // Usar el método que sí redirecciona a la capa inferior
        // Only the column's stored fluid can be drained by type; the requested amount then goes
        // through removeLiquid, like the int overload.
        if (fluid != null && fluid.isFluidEqual(resource)) {
            return drain(resource.amount, doDrain); // También redirecciona
        }
        return null;
    }

    @Nullable
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        return removeLiquid(maxDrain, doDrain);
    }

    // Capabilities
    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        // The fluid capability is offered on every side and for a null facing. It always resolves
        // to this cooler, whose methods redirect to the bottom one.
        return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.cast(this);
        }
        return super.getCapability(capability, facing);
    }

}
