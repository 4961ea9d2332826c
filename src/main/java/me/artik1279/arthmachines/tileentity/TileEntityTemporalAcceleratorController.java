/*
 * Runs a multiblock time accelerator: a controller block checks a 5x5x5 pattern around itself that
 * rotates with its facing, and while the pattern is complete it draws RF from a port, fluid from
 * twelve coolers and banked time from chrono crystals each tick to hold a raised tick rate. That
 * rate is written to TickRateSavedData and TickRateManager and broadcast as PacketTpsSync. The
 * per-tick method rechecks the structure, feeds crystals, recomputes costs from targetTickrate and
 * then activates or deactivates, while forge event handlers for breaks, placements and explosions
 * invalidate or recheck the structure between ticks. A static activeControllerPos, shared by every
 * instance, lets one controller at a time hold the accelerated rate. A forge chunk ticket covering
 * the pattern's chunks is held while the structure is valid, and all state goes to NBT and is sent
 * whole in the update packet.
 */
package me.artik1279.arthmachines.tileentity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.block.BlockTemporalAcceleratorController;
import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.network.PacketTpsSync;
import me.artik1279.arthmachines.tickrate.TickRateManager;
import me.artik1279.arthmachines.tickrate.TickRateSavedData;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TileEntityTemporalAcceleratorController extends TileEntity implements ITickable, net.minecraft.inventory.IInventory {
    
    // ===== Structure Validation Fields =====
    private boolean isStructureValid = false;
    /**
     * When true and the structure is invalid, getHologramPattern returns the full pattern and
     * onBlockPlace rechecks the structure on a matching placement; it is persisted in NBT.
     */
    private boolean showHologram = false;
    /**
     * Mismatches from the latest validateStructure run, cleared at the start of each check;
     * positions in unloaded chunks invalidate the structure without adding an entry here.
     */
    private List<StructureError> errors = new ArrayList<>();
    /**
     * Absolute positions that matched the pattern on the last check; the break and explosion
     * handlers invalidate the structure only when a hit position is in this set, so while it is
     * empty they ignore everything.
     */
    private Set<BlockPos> structureBlocks = new HashSet<>();
    
    /**
     * Guards the forge event bus registration so this instance is registered at most once and only
     * unregistered if it was registered.
     */
    private boolean isListeningToBlocks = false;
    /**
     * Built lazily by getRenderBoundingBox and rebuilt whenever NBT is read, the hologram is
     * toggled, or the 20-tick refresh runs on the field_72995_K branch.
     */
    private AxisAlignedBB renderBoundingBox = null;

    /**
     * Facing used to rotate pattern offsets and to locate the RF port, coolers and core; refreshed
     * from the block state by each structure check and saved in NBT as an int.
     */
    private EnumFacing cachedFacing = EnumFacing.NORTH;
    
    // ===== Tickrate Control Fields =====
    private float targetTickrate = 20.0f;
    /**
     * Per-tick RF and fluid cost derived in updateConsumption from targetTickrate; both are 0 at
     * 20 or below.
     */
    private int energyConsumption = 0;
    private int fluidConsumption = 0;
    /**
     * Advances only on ticks that reach the end of the per-tick method, so early returns for an
     * invalid or blocked structure freeze it; it spaces idle rechecks to every 5th counted tick
     * and TPS broadcasts to every 20th.
     */
    private int tickCounter = 0;
    
    // ===== Inventory =====
    private NonNullList<ItemStack> inventory = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    /**
     * Ticks of acceleration banked from crystals; one is spent per active tick and the value is
     * kept at 0 or above.
     */
    private int storedTime = 0; 
    /**
     * Cap for storedTime; a crystal is consumed only if its whole value fits under it.
     */
    private int maxStoredTime = 24000; 
    
    // ===== Chunk Loading =====
    private ForgeChunkManager.Ticket chunkTicket = null;
    /**
     * Chunks currently forced on chunkTicket; cleared together with the ticket.
     */
    private Set<ChunkPos> loadedChunks = new HashSet<>();
    /**
     * True once a ticket is held; the per-tick method and func_145829_t request loading only while
     * this is false and the structure is valid.
     */
    private boolean chunksAreLoaded = false;
    
    /**
     * Whether this controller was active on the previous tick; it makes the structure recheck run
     * every tick while active and makes deactivation and its log line happen once per transition.
     */
    private boolean wasActive = false;

    /**
     * Record of one pattern position whose block did not match, used for chat output in
     * showErrorsToPlayer and returned by getErrors.
     */
    public static class StructureError {
        public final BlockPos pos;
        public final Block expectedBlock;
        public final Block foundBlock;
        
        public StructureError(BlockPos pos, Block expected, Block found) {
            this.pos = pos;
            this.expectedBlock = expected;
            this.foundBlock = found;
        }
        
        @Override
        public String toString() {
            return String.format("Position: %s - Expected: %s, Found: %s", 
                pos.toString(), expectedBlock.getRegistryName(), foundBlock.getRegistryName());
        }
    }

    @Override
    public void func_145829_t() {
        // Registering on the event bus is what lets the break, place, explosion and world-unload
        // handlers below receive events; it happens only when field_72995_K is false.
        super.func_145829_t();
        
        if (!field_145850_b.field_72995_K && !isListeningToBlocks) {
            MinecraftForge.EVENT_BUS.register(this);
            isListeningToBlocks = true;
        }
        
        // Re-acquires a ticket for a structure that NBT restored as valid, unless chunksAreLoaded
        // was also restored as true.
        if (!field_145850_b.field_72995_K && isStructureValid && !chunksAreLoaded) {
            requestChunkLoading();
        }
    }

    @Override
    public void func_145843_s() {
        // Teardown mirrors func_145829_t: stop receiving events, then reset the core and TPS and
        // drop the chunk ticket.
        super.func_145843_s();
        
        if (isListeningToBlocks) {
            MinecraftForge.EVENT_BUS.unregister(this);
            isListeningToBlocks = false;
        }
        
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            deactivateAccelerator(true);
            releaseChunks();
        }
        
        // Repeated here because the deactivate call above, which also clears the claim, is skipped
        // when field_145850_b is null or field_72995_K is true.
        if (field_174879_c.equals(activeControllerPos)) {
            activeControllerPos = null;
        }
    }

    @Override
    public void onChunkUnload() {
        // Unlike func_145843_s this only unregisters and gives up the shared claim; core speed,
        // TPS and the chunk ticket are left unchanged.
        if (isListeningToBlocks) {
            MinecraftForge.EVENT_BUS.unregister(this);
            isListeningToBlocks = false;
        }
        if (field_174879_c.equals(activeControllerPos)) {
            activeControllerPos = null;
        }
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        // Every registered controller receives the unload event of every world, so the identity
        // check limits cleanup to controllers in the unloading world.
        if (event.getWorld() == field_145850_b) onChunkUnload();
    }

    @Override
    public void func_73660_a() {
        // When field_72995_K is true the tick only refreshes facing and the render box every 20
        // world time ticks and does nothing else.
        if (field_145850_b.field_72995_K) {
            if (field_145850_b.func_82737_E() % 20 == 0) {
                updateCachedFacing();
                updateRenderBoundingBox();
            }
            return;
        }
        
        if (isStructureValid) {
            // While active the structure is rechecked every tick so a change stops acceleration at
            // once; when idle, only on every 5th counted tick.
            if (wasActive || tickCounter % 5 == 0) {
                checkStructureImmediate();
            }
        }

        // Crystals are fed even when the structure is invalid, so time can be banked before it is
        // built.
        processTimeCrystal();
        
        if (!isStructureValid) {
            // Если структура невалидна - деактивируемся
            if (wasActive) {
                deactivateAccelerator(true);
                wasActive = false;
            }
            return;
        }
        
        // Covers a failed earlier request or a released ticket; requestChunkLoading itself returns
        // early while a ticket is held.
        if (!chunksAreLoaded) {
            requestChunkLoading();
        }
        
        // Costs must be recomputed before the checks below, which read energyConsumption and
        // fluidConsumption.
        updateConsumption();
        
        // All three resources are checked before anything is drawn, so a tick is only run when
        // each can cover its full per-tick cost.
        boolean hasEnergy = canExtractEnergy();
        boolean hasFluid = canExtractFluid();
        boolean hasTime = storedTime > 0;
        
        // Если активен другой контроллер - мы неактивны
        if (isBlockedByOther()) {
            if (wasActive) {
                deactivateAccelerator(true);
                wasActive = false;
            }
            return;
        }
        
        if (hasEnergy && hasFluid && hasTime && targetTickrate > 20.0f) {
            // Claims the single static slot; the blocked case already returned above, so at this
            // point the slot is empty or already held by this position.
            if (activeControllerPos == null) {
                activeControllerPos = this.field_174879_c;
            }
            
            if (this.field_174879_c.equals(activeControllerPos)) {
                activateAccelerator();
                
                if (!wasActive) {
                    System.out.println("[ArthMachines] ACTIVATED at " + this.field_174879_c + " with TPS=" + targetTickrate);
                    wasActive = true;
                }
                
                // One active tick costs energyConsumption RF, fluidConsumption fluid and one unit
                // of storedTime, so a meta-0 crystal's 600 lasts 600 active ticks.
                extractEnergy();
                extractFluid();
                storedTime--;
                if (storedTime < 0) storedTime = 0;
                
                func_70296_d();
            } else {
                if (wasActive) {
                    deactivateAccelerator(true);
                    wasActive = false;
                }
            }
        } else {
            if (wasActive) {
                // Only the first failing condition is logged, checked in the order energy, fluid,
                // time, rate.
                String reason = "";
                if (!hasEnergy) reason = "no energy";
                else if (!hasFluid) reason = "no fluid";
                else if (!hasTime) reason = "no time";
                else if (targetTickrate <= 20.0f) reason = "TPS <= 20";
                
                System.out.println("[ArthMachines] DEACTIVATING: " + reason);
                deactivateAccelerator(true);
                wasActive = false;
            }
        }
        
        tickCounter++;
    }
    
    /**
     * Consumes at most one crystal per call; with storedTime 23500 a meta-0 crystal would bring it
     * to 24100, above maxStoredTime 24000, so the crystal stays in the slot until enough time has
     * been spent.
     */
    private void processTimeCrystal() {
        ItemStack stack = inventory.get(0);
        if (!stack.func_190926_b() && stack.func_77973_b() == net.minecraft.item.Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL)) {
            int meta = stack.func_77960_j();
            int timeToAdd = 0;
            
            // Metadata 0, 1 and 2 give 600, 2400 and 12000; any other value counts as 600.
            switch (meta) {
                case 0: timeToAdd = 600; break;  
                case 1: timeToAdd = 2400; break;  
                case 2: timeToAdd = 12000; break;  
                default: timeToAdd = 600; break;
            }
            
            if (storedTime + timeToAdd <= maxStoredTime) {
                storedTime += timeToAdd;
                stack.func_190918_g(1);
                if (stack.func_190926_b()) {
                    inventory.set(0, ItemStack.field_190927_a);
                }
                func_70296_d();
            }
        }
    }
    
    private void updateCachedFacing() {
        // Leaves cachedFacing unchanged when the position is not loaded or the block there is no
        // longer a controller.
        if (field_145850_b != null && field_145850_b.func_175667_e(field_174879_c)) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            if (state.func_177230_c() instanceof BlockTemporalAcceleratorController) {
                cachedFacing = state.func_177229_b(BlockTemporalAcceleratorController.FACING);
            }
        }
    }
    
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox() {
        if (renderBoundingBox == null) {
            updateRenderBoundingBox();
        }
        return renderBoundingBox;
    }

    /**
     * Folds every rotated pattern offset into a min and max corner, then pads one block below the
     * min and two above the max, the extra one because the box must reach max+1 just to cover the
     * max block. Facing NORTH the pattern spans x -2..2, y -1..3, z 0..4, giving a box from
     * pos+(-3,-2,-1) to pos+(4,5,6).
     */
    private void updateRenderBoundingBox() {
        BlockPos min = field_174879_c;
        BlockPos max = field_174879_c;
        
        List<BlockPattern> pattern = getStructurePattern(cachedFacing);
        
        for (BlockPattern bp : pattern) {
            BlockPos checkPos = field_174879_c.func_177971_a(bp.offset);
            min = new BlockPos(
                Math.min(min.func_177958_n(), checkPos.func_177958_n()),
                Math.min(min.func_177956_o(), checkPos.func_177956_o()),
                Math.min(min.func_177952_p(), checkPos.func_177952_p())
            );
            max = new BlockPos(
                Math.max(max.func_177958_n(), checkPos.func_177958_n()),
                Math.max(max.func_177956_o(), checkPos.func_177956_o()),
                Math.max(max.func_177952_p(), checkPos.func_177952_p())
            );
        }
        
        renderBoundingBox = new AxisAlignedBB(
            min.func_177958_n() - 1, min.func_177956_o() - 1, min.func_177952_p() - 1,
            max.func_177958_n() + 2, max.func_177956_o() + 2, max.func_177952_p() + 2
        );
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only breaks at positions that matched on the last check count, and only while the
        // structure is valid; every other break is ignored.
        if (field_145850_b.field_72995_K || event.getWorld() != field_145850_b) return;
        
        if (structureBlocks.contains(event.getPos()) && isStructureValid) {
            isStructureValid = false;
            structureBlocks.clear();
            // Flags are reset before onStructureBroken runs, then func_70296_d and func_184138_a
            // with the unchanged state and flag 3 follow, the same sequence the check methods use
            // after a transition.
            onStructureBroken(null);
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            func_70296_d();
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }
    
    @SubscribeEvent
    public void onBlockPlace(BlockEvent.PlaceEvent event) {
        // Reacts only while the structure is invalid and the hologram is on, running
        // checkStructureImmediate whenever a block is placed at one of the pattern positions;
        // facing is taken from the block state rather than cachedFacing.
        if (field_145850_b.field_72995_K || isStructureValid) return;
        
        if (showHologram && field_145850_b.func_175667_e(field_174879_c)) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            if (!(state.func_177230_c() instanceof BlockTemporalAcceleratorController)) {
                return;
            }
            
            EnumFacing facing = state.func_177229_b(BlockTemporalAcceleratorController.FACING);
            List<BlockPattern> pattern = getStructurePattern(facing);
            
            for (BlockPattern bp : pattern) {
                BlockPos expectedPos = this.field_174879_c.func_177971_a(bp.offset);
                if (expectedPos.equals(event.getPos())) {
                    checkStructureImmediate();
                    break;
                }
            }
        }
    }
    
    @SubscribeEvent
    public void onExplosionDetonate(net.minecraftforge.event.world.ExplosionEvent.Detonate event) {
        if (field_145850_b == null || field_145850_b.field_72995_K || event.getWorld() != field_145850_b) return;
        
        // A null list means nothing to do; otherwise the first hit on a matched position
        // invalidates the structure and the loop stops.
        if (event.getAffectedBlocks() == null) return;
        
        for (BlockPos affected : event.getAffectedBlocks()) {
            if (structureBlocks.contains(affected)) {
                if (isStructureValid) {
                    isStructureValid = false;
                    structureBlocks.clear();
                    onStructureBroken(null);
                    IBlockState state = field_145850_b.func_180495_p(field_174879_c);
                    func_70296_d();
                    field_145850_b.func_184138_a(field_174879_c, state, state, 3);
                }
                break;
            }
        }
    }
    
    /**
     * Cost grows by a factor of 1.5 per 16 TPS above 20: at 52 TPS acceleration is 2, giving
     * 1000*2.25 = 2250 RF and 10*2.25 = 22 fluid after truncation; at the 100 TPS cap acceleration
     * is 5, giving 7593 RF and 75 fluid per tick.
     */
    private void updateConsumption() {
        if (targetTickrate <= 20.0f) {
            energyConsumption = 0;
            fluidConsumption = 0;
            return;
        }
        
        float acceleration = (targetTickrate - 20.0f) / 16.0f;
        
        int baseEnergy = 1000;
        int baseFluid = 10;
        
        energyConsumption = (int)(baseEnergy * Math.pow(1.5, acceleration));
        fluidConsumption = (int)(baseFluid * Math.pow(1.5, acceleration));
    }

    /**
     * Draws from the RF port at pattern offset (2,0,2) rotated by cachedFacing, which is (-2,0,2)
     * from the controller when facing EAST. Succeeds only when the port returns the whole cost; a
     * missing port fails unless the cost is 0.
     */
    private boolean extractEnergy() {
        if (energyConsumption <= 0) return true;
        
        TileEntity rfPortTE = field_145850_b.func_175625_s(field_174879_c.func_177971_a(rotateOffset(2, 0, 2, cachedFacing)));
        if (!(rfPortTE instanceof TileEntityTemporalAcceleratorRFPort)) return false;
        
        TileEntityTemporalAcceleratorRFPort rfPort = (TileEntityTemporalAcceleratorRFPort) rfPortTE;
        
        int extracted = rfPort.extractEnergyInternal(energyConsumption, false);
        return extracted >= energyConsumption;
    }

    /**
     * Same lookup as extractEnergy but passes true as the second argument to
     * extractEnergyInternal; the per-tick method gates extraction on this result.
     */
    private boolean canExtractEnergy() {
        if (energyConsumption <= 0) return true;
        
        TileEntity rfPortTE = field_145850_b.func_175625_s(field_174879_c.func_177971_a(rotateOffset(2, 0, 2, cachedFacing)));
        if (!(rfPortTE instanceof TileEntityTemporalAcceleratorRFPort)) return false;
        
        TileEntityTemporalAcceleratorRFPort rfPort = (TileEntityTemporalAcceleratorRFPort) rfPortTE;
        
        int extracted = rfPort.extractEnergyInternal(energyConsumption, true);
        return extracted >= energyConsumption;
    }

    /**
     * Unrotated offsets of the twelve liquid coolers, matching the pattern's internal corners at
     * x=±1 and z=1 or 3 for y 0 to 2; the four rows with y=0 are the ones getCurrentFluid and
     * getMaxFluid count.
     */
    private static final int[][] COOLER_OFFSETS = {
        {-1, 0, 1}, {1, 0, 1}, 
        {-1, 0, 3}, {1, 0, 3},
        {-1, 1, 1}, {1, 1, 1}, 
        {-1, 1, 3}, {1, 1, 3},
        {-1, 2, 1}, {1, 2, 1}, 
        {-1, 2, 3}, {1, 2, 3}
    };

    /**
     * Извлечь жидкость из охладителей
     */
    private boolean extractFluid() {
        // Walks the coolers in array order, asking each for only the remaining amount, and stops
        // once the total covers fluidConsumption; at 22 per tick, a cooler yielding 15 followed by
        // one yielding 7 ends the walk. Unloaded, missing and empty coolers are skipped.
        if (fluidConsumption <= 0) return true;
        
        int totalExtracted = 0;
        
        for (int[] offset : COOLER_OFFSETS) {
            if (totalExtracted >= fluidConsumption) return true;
            
            BlockPos coolerPos = field_174879_c.func_177971_a(rotateOffset(offset[0], offset[1], offset[2], cachedFacing));
            
            if (!field_145850_b.func_175667_e(coolerPos)) continue;
            
            TileEntity coolerTE = field_145850_b.func_175625_s(coolerPos);
            if (!(coolerTE instanceof TileEntityLiquidCooler)) continue;
            
            TileEntityLiquidCooler cooler = (TileEntityLiquidCooler) coolerTE;
            if (cooler.getFluid() == null || cooler.getFluid().amount <= 0) continue;
            
            int needed = fluidConsumption - totalExtracted;
            net.minecraftforge.fluids.FluidStack extracted = cooler.removeLiquid(needed, true);
            
            if (extracted != null && extracted.amount > 0) {
                totalExtracted += extracted.amount;
            }
        }
        
        return totalExtracted >= fluidConsumption;
    }

    /**
     * Mirrors extractFluid step for step except that it passes false instead of true to
     * removeLiquid; the per-tick method requires it to succeed before extractFluid runs.
     */
    private boolean canExtractFluid() {
        if (fluidConsumption <= 0) return true;
        
        int totalExtracted = 0;
        
        for (int[] offset : COOLER_OFFSETS) {
            if (totalExtracted >= fluidConsumption) return true;
            
            BlockPos coolerPos = field_174879_c.func_177971_a(rotateOffset(offset[0], offset[1], offset[2], cachedFacing));
            
            if (!field_145850_b.func_175667_e(coolerPos)) continue;
            
            TileEntity coolerTE = field_145850_b.func_175625_s(coolerPos);
            if (!(coolerTE instanceof TileEntityLiquidCooler)) continue;
            
            TileEntityLiquidCooler cooler = (TileEntityLiquidCooler) coolerTE;
            if (cooler.getFluid() == null || cooler.getFluid().amount <= 0) continue;
            
            int needed = fluidConsumption - totalExtracted;
            net.minecraftforge.fluids.FluidStack extracted = cooler.removeLiquid(needed, false);
            
            if (extracted != null && extracted.amount > 0) {
                totalExtracted += extracted.amount;
            }
        }
        
        return totalExtracted >= fluidConsumption;
    }

    /**
     * Core speed is (TPS-20)/16, so 36 TPS gives 1.0 and the 100 TPS cap gives 5.0; it is written
     * only when the core's value differs by more than 0.001.
     */
    private void activateAccelerator() {
        float speed = (targetTickrate - 20.0f) / 16.0f;
        
        BlockPos corePos = field_174879_c.func_177971_a(rotateOffset(0, 1, 2, cachedFacing));

        // Returning on an unloaded core also skips the TPS update below for that tick.
        if (!field_145850_b.func_175667_e(corePos)) return;

        TileEntity coreTE = field_145850_b.func_175625_s(corePos);
        if (coreTE instanceof TileEntityTemporalAcceleratorCore) {
            TileEntityTemporalAcceleratorCore core = (TileEntityTemporalAcceleratorCore) coreTE;
            if (Math.abs(core.getTargetSpeed() - speed) > 0.001f) {
                 core.setTargetSpeed(speed);
            }
        }
        
        // Saved data, TickRateManager and the network broadcast are updated only on every 20th
        // counted tick, so with tickCounter at 7 on the first active tick the new rate is applied
        // 13 ticks later.
        if (tickCounter % 20 == 0) {
            TickRateSavedData data = TickRateSavedData.get(field_145850_b);
            if (data != null) {
                data.tps = targetTickrate;
                data.func_76185_a();
            }
            
            TickRateManager.setTPS(targetTickrate);
            ArthMachines.NETWORK.sendToAll(new PacketTpsSync(targetTickrate));
        }
    }

    /**
     * Zeroes the core speed whenever the core is loaded; the global TPS reset runs only when
     * immediate is true or on a 20th tick, and never while another controller holds
     * activeControllerPos, so deactivating an idle controller cannot undo the active one's rate.
     */
    private void deactivateAccelerator(boolean immediate) {
        BlockPos corePos = field_174879_c.func_177971_a(rotateOffset(0, 1, 2, cachedFacing));

        if (field_145850_b.func_175667_e(corePos)) {
            TileEntity coreTE = field_145850_b.func_175625_s(corePos);
            if (coreTE instanceof TileEntityTemporalAcceleratorCore) {
                TileEntityTemporalAcceleratorCore core = (TileEntityTemporalAcceleratorCore) coreTE;
                core.setTargetSpeed(0.0f);
                System.out.println("[ArthMachines] Accelerator deactivated");
            }
        }
        
        // Синхронизируем TPS
        if ((immediate || tickCounter % 20 == 0) && !isBlockedByOther()) {
            TickRateSavedData data = TickRateSavedData.get(field_145850_b);
            if (data != null) {
                // Writes and calls func_76185_a only when the stored value is not already 20, and
                // the manager reset and broadcast likewise run only on a real change, so repeated
                // deactivations send nothing.
                if (data.tps != 20.0f) {
                    data.tps = 20.0f;
                    data.func_76185_a();
                }
            }
            
            if (TickRateManager.getTPS() != 20.0f) {
                TickRateManager.setTPS(20.0f);
                System.out.println("[ArthMachines] TPS reset to 20" + (immediate ? " (IMMEDIATE)" : ""));
                ArthMachines.NETWORK.sendToAll(new PacketTpsSync(20.0f));
            }
        }
        
        // Очищаем active controller ID
        if (field_174879_c.equals(activeControllerPos)) {
            activeControllerPos = null;
        }
    }

    // ===== Setters/Getters =====
    
    public void setTargetTickrate(float tickrate) {
        // Clamped to 20..100: 150 becomes 100 and 5 becomes 20, which keeps updateConsumption's
        // acceleration within 0..5.
        this.targetTickrate = Math.max(20.0f, Math.min(100.0f, tickrate));
        func_70296_d();
    }
    
    public float getTargetTickrate() {
        return targetTickrate;
    }
    
    public int getEnergyConsumption() {
        return energyConsumption;
    }
    
    public int getFluidConsumption() {
        return fluidConsumption;
    }
    
    public int getStoredTime() {
        return storedTime;
    }
    
    public int getMaxStoredTime() {
        return maxStoredTime;
    }
    
    public int getCurrentEnergy() {
        // Reads the same rotated RF port position as extractEnergy, without a loaded-chunk check;
        // returns 0 when no port is there.
        TileEntity rfPortTE = field_145850_b.func_175625_s(field_174879_c.func_177971_a(rotateOffset(2, 0, 2, cachedFacing)));
        if (rfPortTE instanceof TileEntityTemporalAcceleratorRFPort) {
            return ((TileEntityTemporalAcceleratorRFPort) rfPortTE).getEnergyStored();
        }
        return 0;
    }
    
    public int getMaxEnergy() {
        TileEntity rfPortTE = field_145850_b.func_175625_s(field_174879_c.func_177971_a(rotateOffset(2, 0, 2, cachedFacing)));
        if (rfPortTE instanceof TileEntityTemporalAcceleratorRFPort) {
            return ((TileEntityTemporalAcceleratorRFPort) rfPortTE).getMaxEnergyStored();
        }
        // Capacity reported when no RF port is found.
        return 1000000;
    }
    
    public int getCurrentFluid() {
        int totalFluid = 0;
        
        for (int[] offset : COOLER_OFFSETS) {
            // Only the four coolers at y=0 are summed.
            if (offset[1] != 0) continue;
            BlockPos coolerPos = field_174879_c.func_177971_a(rotateOffset(offset[0], offset[1], offset[2], cachedFacing));
            if (!field_145850_b.func_175667_e(coolerPos)) continue;
            
            TileEntity coolerTE = field_145850_b.func_175625_s(coolerPos);
            if (coolerTE instanceof TileEntityLiquidCooler) {
                TileEntityLiquidCooler cooler = (TileEntityLiquidCooler) coolerTE;
                totalFluid += cooler.getTotalLiquidAmount();
            }
        }
        
        return totalFluid;
    }
    
    public int getMaxFluid() {
        int totalCapacity = 0;
        
        for (int[] offset : COOLER_OFFSETS) {
            if (offset[1] != 0) continue;
            BlockPos coolerPos = field_174879_c.func_177971_a(rotateOffset(offset[0], offset[1], offset[2], cachedFacing));
            if (!field_145850_b.func_175667_e(coolerPos)) continue;
            
            TileEntity coolerTE = field_145850_b.func_175625_s(coolerPos);
            if (coolerTE instanceof TileEntityLiquidCooler) {
                TileEntityLiquidCooler cooler = (TileEntityLiquidCooler) coolerTE;
                totalCapacity += cooler.getTotalCapacity();
            }
        }
        
        // Uses the same four y=0 coolers as getCurrentFluid and never returns 0, reporting 1 when
        // none are found.
        return totalCapacity > 0 ? totalCapacity : 1;
    }
    
    // ===== Chunk Loading =====
    
    private void requestChunkLoading() {
        // No-op when a ticket is already held or field_72995_K is true. The controller coordinates
        // go into the ticket's mod data under controllerX, controllerY and controllerZ; a failed
        // request leaves chunksAreLoaded false, so the per-tick method asks again.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        if (chunkTicket != null) return;
        
        chunkTicket = ForgeChunkManager.requestTicket(ArthMachines.instance, field_145850_b, ForgeChunkManager.Type.NORMAL);
        if (chunkTicket != null) {
            chunkTicket.getModData().func_74768_a("controllerX", field_174879_c.func_177958_n());
            chunkTicket.getModData().func_74768_a("controllerY", field_174879_c.func_177956_o());
            chunkTicket.getModData().func_74768_a("controllerZ", field_174879_c.func_177952_p());
            
            forceLoadStructureChunks();
            chunksAreLoaded = true;
        }
    }
    
    /**
     * Collects the controller's chunk and the chunk of every pattern position into a set, so
     * duplicates are forced once; the pattern is five blocks wide on each horizontal axis, so it
     * crosses at most one chunk border per axis and forces at most four chunks.
     */
    private void forceLoadStructureChunks() {
        if (chunkTicket == null) return;
        
        Set<ChunkPos> chunksToLoad = new HashSet<>();
        chunksToLoad.add(new ChunkPos(field_174879_c));
        
        List<BlockPattern> pattern = getStructurePattern(cachedFacing);
        for (BlockPattern bp : pattern) {
            BlockPos structurePos = field_174879_c.func_177971_a(bp.offset);
            chunksToLoad.add(new ChunkPos(structurePos));
        }
        
        for (ChunkPos chunkPos : chunksToLoad) {
            ForgeChunkManager.forceChunk(chunkTicket, chunkPos);
            loadedChunks.add(chunkPos);
        }
    }
    
    /**
     * Does nothing without a ticket; otherwise releases it and resets loadedChunks and
     * chunksAreLoaded so a later requestChunkLoading can obtain a new one.
     */
    private void releaseChunks() {
        if (chunkTicket != null) {
            ForgeChunkManager.releaseTicket(chunkTicket);
            chunkTicket = null;
            loadedChunks.clear();
            chunksAreLoaded = false;
        }
    }
    
    /**
     * Adopts a ticket handed back for this controller only when the structure is already marked
     * valid and field_72995_K is false; otherwise the ticket is not kept.
     */
    public void setRestoredTicket(ForgeChunkManager.Ticket ticket) {
        if (ticket != null) {
            if (isStructureValid && !field_145850_b.field_72995_K) {
                this.chunkTicket = ticket;
                this.chunksAreLoaded = true;
                forceLoadStructureChunks();
                System.out.println("[ChunkLoading] Controller at " + field_174879_c + " restored ticket");
            }
        }
    }
    
    /**
     * Called when a structure forms: releasing first ensures that requestChunkLoading, which
     * returns early while a ticket is held, forces chunks for the current facing.
     */
    private void reloadChunks() {
        releaseChunks();
        if (isStructureValid && !field_145850_b.field_72995_K) {
            requestChunkLoading();
        }
    }

    // ===== Structure Validation Logic =====
    
    private void checkStructureImmediate() {
        // Quiet variant of checkStructure: no single player is addressed, and func_70296_d and the
        // block update run only on a valid/invalid transition. If the block at the position is not
        // a controller it returns with errors and structureBlocks already cleared.
        if (field_145850_b == null || !field_145850_b.func_175667_e(field_174879_c)) return;
        
        errors.clear();
        Set<BlockPos> oldStructureBlocks = new HashSet<>(structureBlocks);
        structureBlocks.clear();

        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (!(state.func_177230_c() instanceof BlockTemporalAcceleratorController)) return;
        
        // Facing is taken from the block state here and in checkStructure, and refreshes
        // cachedFacing for every later lookup.
        final EnumFacing facing = state.func_177229_b(BlockTemporalAcceleratorController.FACING);
        cachedFacing = facing;
        
        boolean valid = validateStructure(facing);
        boolean wasValid = isStructureValid;
        isStructureValid = valid;
        
        if (valid && !wasValid) {
            onStructureFormed(null);
            func_70296_d();
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        } else if (!valid && wasValid) {
            onStructureBroken(null);
            func_70296_d();
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    public void checkStructure() {
        checkStructure(null);
    }
    
    /**
     * When field_72995_K is false it always marks and sends a block update, even with no change,
     * and tells the given player about formation, breakage with the error list, or, with no
     * change, either the valid message or the errors; when true it only refreshes the fields.
     */
    public void checkStructure(@Nullable EntityPlayer player) {
        if (field_145850_b == null || !field_145850_b.func_175667_e(field_174879_c)) return;
        
        errors.clear();
        structureBlocks.clear();

        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (!(state.func_177230_c() instanceof BlockTemporalAcceleratorController)) return;
        
        final EnumFacing facing = state.func_177229_b(BlockTemporalAcceleratorController.FACING);
        cachedFacing = facing;
        
        boolean valid = validateStructure(facing);
        boolean wasValid = isStructureValid;
        isStructureValid = valid;
        
        if (!field_145850_b.field_72995_K) {
            if (valid && !wasValid) {
                onStructureFormed(player);
            } else if (!valid && wasValid) {
                onStructureBroken(player);
            } else if (player != null) {
                if (isStructureValid) {
                    player.func_145747_a(new TextComponentTranslation("message.arthmachines.accelerator.structure_valid"));
                } else {
                    showErrorsToPlayer(player);
                }
            }
            
            func_70296_d();
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    /**
     * Checks every pattern entry instead of stopping at the first fault, so errors lists each
     * mismatch, and matched positions go into structureBlocks for the break and explosion
     * handlers. A position in an unloaded chunk fails the check but adds no error.
     */
    private boolean validateStructure(EnumFacing facing) {
        List<BlockPattern> pattern = getStructurePattern(facing);
        boolean allValid = true;
        
        for (BlockPattern bp : pattern) {
            BlockPos checkPos = field_174879_c.func_177971_a(bp.offset);
            
            if (!field_145850_b.func_175667_e(checkPos)) {
                allValid = false;
                continue;
            }
            
            IBlockState foundState = field_145850_b.func_180495_p(checkPos);
            Block foundBlock = foundState.func_177230_c();
            
            if (foundBlock != bp.expectedBlock) {
                errors.add(new StructureError(checkPos, bp.expectedBlock, foundBlock));
                allValid = false;
            } else {
                structureBlocks.add(checkPos);
            }
        }
        
        return allValid;
    }

    /**
     * Builds the 5x5x5 box x -2..2, y -1..3, z 0..4 around the controller at (0,0,0), which sits
     * on the z=0 face and is skipped. The bottom layer is casing, the top casing with fluid ports
     * at the internal corners; in layers 0 to 2 the vertical edges are casing and the other outer
     * cells glass, except the RF port at (2,0,2). Inside, coolers fill the internal corners and
     * casing, core and casing stack at (0,y,2).
     */
    private List<BlockPattern> getStructurePattern(EnumFacing facing) {
        List<BlockPattern> pattern = new ArrayList<>();
        
        Block casing = ModBlocks.ACCELERATOR_CASING;
        Block glass = ModBlocks.ACCELERATOR_GLASS;
        Block fluidPort = ModBlocks.ACCELERATOR_FLUID_PORT;
        Block rfPort = ModBlocks.ACCELERATOR_RF_PORT;
        Block core = ModBlocks.ACCELERATOR_CORE;
        Block cooler = ModBlocks.LIQUID_COOLER;
        
        int minX = -2, maxX = 2;
        int minZ = 0, maxZ = 4;
        int minY = -1, maxY = 3;
        
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    
                    Block blockToPlace = null;
                    boolean isCornerX = (x == minX || x == maxX);
                    boolean isCornerZ = (z == minZ || z == maxZ);
                    boolean isEdge = (isCornerX || isCornerZ);
                    boolean isInternalCorner = (Math.abs(x) == 1 && (z == 1 || z == 3));
                    
                    if (y == -1) {
                        blockToPlace = casing;
                    } else if (y == 3) {
                        if (isInternalCorner) {
                            blockToPlace = fluidPort;
                        } else {
                            blockToPlace = casing;
                        }
                    } else if (isCornerX && isCornerZ) {
                        blockToPlace = casing;
                    } else if (!isEdge) {
                        if (isInternalCorner) {
                            blockToPlace = cooler;
                        } else {
                            if (x == 0 && z == 2 && y == 1) {
                                blockToPlace = core;
                            } else if (x == 0 && z == 2 && (y == 0 || y == 2)) {
                                blockToPlace = casing;
                            }
                        }
                    } else {
                        if (x == maxX && z == 2 && y == 0) {
                            blockToPlace = rfPort;
                        } else {
                            blockToPlace = glass;
                        }
                    }
                    
                    // Cells left null, such as (0,y,1) or (1,y,2), are not part of the pattern, so
                    // any block may occupy them.
                    if (blockToPlace != null) {
                        pattern.add(new BlockPattern(rotateOffset(x, y, z, facing), blockToPlace));
                    }
                }
            }
        }
        
        return pattern;
    }

    /**
     * Turns an offset defined for NORTH around the y axis: SOUTH negates x and z, WEST maps (x,z)
     * to (z,-x) and EAST to (-z,x). The RF port's (2,0,2) becomes (-2,0,-2) for SOUTH, (2,0,-2)
     * for WEST and (-2,0,2) for EAST; any other facing uses the NORTH layout.
     */
    private BlockPos rotateOffset(int x, int y, int z, EnumFacing facing) {
        switch (facing) {
            case NORTH: return new BlockPos(x, y, z);
            case SOUTH: return new BlockPos(-x, y, -z);
            case WEST: return new BlockPos(z, y, -x);
            case EAST: return new BlockPos(-z, y, x);
            default: return new BlockPos(x, y, z);
        }
    }
    
    /**
     * Messages the given player, or all nearby players when none is given, then reloads chunks so
     * the ticket covers the newly formed pattern.
     */
    private void onStructureFormed(@Nullable EntityPlayer player) {
        if (player != null) {
            player.func_145747_a(new TextComponentTranslation("message.arthmachines.accelerator.formed"));
        } else {
            showMessageToNearbyPlayers(new TextComponentTranslation("message.arthmachines.accelerator.formed"));
        }
        reloadChunks();
    }

    /**
     * Deactivates first, so the core is stopped, TPS reset and the claim freed before the
     * structure's chunks are released.
     */
    private void onStructureBroken(@Nullable EntityPlayer player) {
        deactivateAccelerator(true);
        if (player != null) {
            showErrorsToPlayer(player);
        } else {
            showMessageToNearbyPlayers(new TextComponentTranslation("message.arthmachines.accelerator.deactivated"));
        }
        releaseChunks();
    }
    
    /**
     * Lists at most six errors; with 10 errors the player sees six detail lines, a more_errors
     * line carrying 4, then the hologram tip. Block names are translation keys built from
     * func_149739_a plus ".name".
     */
    private void showErrorsToPlayer(EntityPlayer player) {
        if (errors.isEmpty()) {
            player.func_145747_a(new TextComponentTranslation("message.arthmachines.accelerator.no_errors"));
            return;
        }
        
        player.func_145747_a(new TextComponentTranslation("message.arthmachines.accelerator.validation_failed"));
        player.func_145747_a(new TextComponentTranslation("message.arthmachines.accelerator.errors_found", errors.size()));
        
        int maxErrors = Math.min(errors.size(), 6);
        for (int i = 0; i < maxErrors; i++) {
            StructureError error = errors.get(i);
            player.func_145747_a(new TextComponentTranslation(
                "message.arthmachines.accelerator.error_detail",
                error.pos.func_177958_n(), error.pos.func_177956_o(), error.pos.func_177952_p(),
                new TextComponentTranslation(error.expectedBlock.func_149739_a() + ".name"),
                new TextComponentTranslation(error.foundBlock.func_149739_a() + ".name")
            ));
        }
        
        if (errors.size() > 6) {
            player.func_145747_a(new TextComponentTranslation("message.arthmachines.accelerator.more_errors", errors.size() - 6));
        }
        
        player.func_145747_a(new TextComponentTranslation("message.arthmachines.accelerator.hologram_tip"));
    }

    /**
     * Sends to entries of field_145850_b.field_73010_i whose func_174818_b value for this position
     * is below 256.0.
     */
    private void showMessageToNearbyPlayers(net.minecraft.util.text.ITextComponent message) {
        field_145850_b.field_73010_i.stream()
            .filter(player -> player.func_174818_b(field_174879_c) < 256.0)
            .forEach(player -> player.func_145747_a(message));
    }

    /**
     * Forces the broken state through onStructureBroken but, unlike the event handlers, calls
     * neither func_70296_d nor func_184138_a itself.
     */
    public void disassembleStructure() {
        if (isStructureValid) {
            isStructureValid = false;
            structureBlocks.clear();
            onStructureBroken(null);
        }
    }
    
    /**
     * Turning the hologram on for an incomplete structure runs a check at once so errors and
     * facing are current; when field_72995_K is true the render box is rebuilt right away. Either
     * way the change is marked and, if the position is loaded, a block update is sent.
     */
    public void toggleHologramDisplay() {
        showHologram = !showHologram;
        if (showHologram && !isStructureValid) {
            checkStructureImmediate();
        }

        if (field_145850_b != null && field_145850_b.field_72995_K) {
            renderBoundingBox = null; 
            updateRenderBoundingBox();
        }
        
        func_70296_d();
        if (field_145850_b != null && field_145850_b.func_175667_e(field_174879_c)) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }
    
    public boolean isHologramEnabled() {
        return showHologram;
    }
    
    public boolean isStructureValid() {
        return isStructureValid;
    }
    
    /**
     * Returns a copy, so callers cannot change the list this controller keeps.
     */
    public List<StructureError> getErrors() {
        return new ArrayList<>(errors);
    }

    /**
     * Empty once the structure is valid or while the hologram is off; otherwise a freshly built
     * pattern rotated by cachedFacing.
     */
    public List<BlockPattern> getHologramPattern() {
        if (showHologram && !isStructureValid) {
            return getStructurePattern(cachedFacing);
        }
        return new ArrayList<>();
    }

    // ===== NBT и Network =====
    
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // Writes the full state, including wasActive and chunksLoaded; the update tag and packet
        // reuse this method, so the receiving side gets the same fields.
        super.func_189515_b(compound);
        compound.func_74757_a("isStructureValid", isStructureValid);
        compound.func_74757_a("showHologram", showHologram);
        compound.func_74768_a("cachedFacing", cachedFacing.func_176736_b());
        compound.func_74776_a("targetTickrate", targetTickrate);
        compound.func_74768_a("energyConsumption", energyConsumption);
        compound.func_74768_a("fluidConsumption", fluidConsumption);
        compound.func_74768_a("storedTime", storedTime);
        compound.func_74757_a("chunksLoaded", chunksAreLoaded);
        compound.func_74757_a("wasActive", wasActive);
        ItemStackHelper.func_191282_a(compound, inventory);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        // Facing is read only when present, otherwise the current value stays; the inventory is
        // rebuilt at the current size before loading, and the render box is rebuilt last because
        // it depends on the restored facing.
        super.func_145839_a(compound);
        isStructureValid = compound.func_74767_n("isStructureValid");
        showHologram = compound.func_74767_n("showHologram");
        if (compound.func_74764_b("cachedFacing")) {
            cachedFacing = EnumFacing.func_176731_b(compound.func_74762_e("cachedFacing"));
        }
        targetTickrate = compound.func_74760_g("targetTickrate");
        energyConsumption = compound.func_74762_e("energyConsumption");
        fluidConsumption = compound.func_74762_e("fluidConsumption");
        storedTime = compound.func_74762_e("storedTime");
        chunksAreLoaded = compound.func_74767_n("chunksLoaded");
        wasActive = compound.func_74767_n("wasActive");
        this.inventory = NonNullList.func_191197_a(func_70302_i_(), ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(compound, inventory);
        updateRenderBoundingBox();
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }
    
    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // Carries the full tag, which onDataPacket passes straight to the NBT read.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }
    
    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
        func_145839_a(packet.func_148857_g());
    }
    
    // ===== Inner Classes =====
    
    public static class BlockPattern {
        /**
         * Offset from the controller, already rotated for the facing the pattern was built with.
         */
        public final BlockPos offset;
        public final Block expectedBlock;
        
        public BlockPattern(BlockPos offset, Block expectedBlock) {
            this.offset = offset;
            this.expectedBlock = expectedBlock;
        }
    }

    // ===== IInventory Implementation =====
    
    @Override
    public int func_70302_i_() {
        return inventory.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : inventory) {
            if (!stack.func_190926_b()) return false;
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return inventory.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return ItemStackHelper.func_188382_a(inventory, index, count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(inventory, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Stores the stack first, then trims its count to func_70297_j_, 64, in place.
        inventory.set(index, stack);
        if (stack.func_190916_E() > func_70297_j_()) {
            stack.func_190920_e(func_70297_j_());
        }
        func_70296_d();
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }
    
    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Usable only while this instance is still the tile entity at its position and the
        // player's func_70092_e result for the block centre is at most 64.0.
        if (field_145850_b.func_175625_s(field_174879_c) != this) return false;
        return player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D, field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {}

    @Override
    public void func_174886_c(EntityPlayer player) {}

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Accepts only the chrono crystal item, regardless of metadata or slot index.
        return stack.func_77973_b() == net.minecraft.item.Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL);
    }

    /**
     * No container fields are exposed: the getter returns 0, the setter ignores its input and the
     * count is 0.
     */
    @Override
    public int func_174887_a_(int id) { return 0; }

    @Override
    public void func_174885_b(int id, int value) {}

    @Override
    public int func_174890_g() { return 0; }

    @Override
    public void func_174888_l() {
        inventory.clear();
    }

    @Override
    public String func_70005_c_() {
        return "container.temporal_accelerator";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public net.minecraft.util.text.ITextComponent func_145748_c_() {
        return new TextComponentTranslation(func_70005_c_());
    }
    
    /**
     * Позиция активного контроллера.
     * Только ОДИН контроллер в мире может быть активен в любой момент
     */
    private static BlockPos activeControllerPos = null;
    
    /**
     * Геттер для проверки - заблокирован ли этот контроллер другим?
     */
    public boolean isBlockedByOther() {
        // True only when another position holds the claim; a free slot or this controller's own
        // claim gives false. The slot is one static field shared by every instance in every world
        // and is compared by position alone.
        return activeControllerPos != null && !activeControllerPos.equals(this.field_174879_c);
    }
}
