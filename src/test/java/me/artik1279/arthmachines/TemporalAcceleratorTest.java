/*
 * Tests the multiblock temporal accelerator. build places a controller, right-clicks it with the
 * instruction to get its hologram pattern, and sets every listed block, recording each in
 * structure so helpers can find ports, coolers, casings and the core. feed offers each fluid port
 * water once, then pushes energy into each RF port before every tick. The tests cover formation
 * and error reporting, stored crystal time, per-tick energy, coolant and time cost, the tick rate
 * and its saved data, and one controller blocking another. They also cover chunk tickets,
 * event-driven teardown and the shared tank of a cooler column. TickRateManager is read through
 * static calls, so each test ends by breaking every controller still in the world.
 */
package me.artik1279.arthmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.container.ContainerTemporalAccelerator;
import me.artik1279.arthmachines.gui.GuiInput;
import me.artik1279.arthmachines.gui.GuiTemporalAccelerator;
import me.artik1279.arthmachines.item.ModItems;
import me.artik1279.arthmachines.network.PacketTickrateUpdate;
import me.artik1279.arthmachines.tickrate.TickRateManager;
import me.artik1279.arthmachines.tickrate.TickRateSavedData;
import me.artik1279.arthmachines.tileentity.TileEntityLiquidCooler;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorCore;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

class TemporalAcceleratorTest {
    private final Game game = new Game();
    private final BlockPos origin = new BlockPos(0, 64, 0);
    /**
     * Maps each placed position to its expected block in placement order; a second build adds to
     * the same map.
     */
    private final Map<BlockPos, Block> structure = new LinkedHashMap<>();

    @AfterEach
    void breakControllers() {
        // Iterates over a copy because removing a block can change the world's tile entity list
        // mid-loop.
        for (TileEntity te : new ArrayList<>(game.world.field_147482_g)) {
            if (te instanceof TileEntityTemporalAcceleratorController) game.world.func_175698_g(te.func_174877_v());
        }
    }

    /** Places a controller and every block its hologram shows, as a player following the hologram does. */
    private TileEntityTemporalAcceleratorController build(BlockPos pos) {
        game.place(pos, new ItemStack(ModBlocks.ACCELERATOR_CONTROLLER));
        TileEntityTemporalAcceleratorController te = (TileEntityTemporalAcceleratorController) game.world.func_175625_s(pos);
        // Right-clicking with the instruction held fills the hologram pattern; emptying the hand
        // afterwards lets later right-clicks form the structure or open the GUI.
        game.hold(new ItemStack(ModItems.INSTRUCTION));
        game.rightClick(pos);
        for (TileEntityTemporalAcceleratorController.BlockPattern bp : te.getHologramPattern()) {
            // Each pattern entry is an offset from the controller; the absolute position is both
            // recorded and given the block's default state.
            structure.put(pos.func_177971_a(bp.offset), bp.expectedBlock);
            game.world.func_175656_a(pos.func_177971_a(bp.offset), bp.expectedBlock.func_176223_P());
        }
        game.hold(ItemStack.field_190927_a);
        return te;
    }

    /**
     * Matches by block identity and keeps placement order, so get(0) is the first such block
     * placed.
     */
    private List<BlockPos> all(Block block) {
        List<BlockPos> found = new ArrayList<>();
        structure.forEach((pos, b) -> { if (b == block) found.add(pos); });
        return found;
    }

    private void feed(int ticks) {
        // Water goes in once, 500 per port through UP, before the loop, so feed(0) only adds
        // coolant; each tick then gives every RF port 10,000 through EAST.
        for (BlockPos port : all(ModBlocks.ACCELERATOR_FLUID_PORT)) {
            game.world.func_175625_s(port).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP).fill(new FluidStack(FluidRegistry.WATER, 500), true);
        }
        for (int i = 0; i < ticks; i++) {
            for (BlockPos port : all(ModBlocks.ACCELERATOR_RF_PORT)) Game.giveEnergy(game.world.func_175625_s(port), EnumFacing.EAST, 10_000);
            game.tick(1);
        }
    }

    /**
     * Takes the first core recorded; when two structures are built, this is the first controller's
     * core.
     */
    private TileEntityTemporalAcceleratorCore core() {
        return (TileEntityTemporalAcceleratorCore) game.world.func_175625_s(all(ModBlocks.ACCELERATOR_CORE).get(0));
    }

    @Test
    void formsTakesARateFromItsGuiAndRaisesTheTickRateUntilABlockIsRemoved() throws Exception {
        TileEntityTemporalAcceleratorController te = build(origin);
        // One build records 112 pattern positions, the sum of these groups.
        assertEquals(60 + 34 + 12 + 4 + 1 + 1, structure.size());
        game.player.func_70107_b(0.5, 64, -1.5);
        assertTrue(game.rightClick(origin));
        assertTrue(te.isStructureValid());
        assertEquals("message.arthmachines.accelerator.formed", game.lastMessage());
        ContainerTemporalAccelerator server = assertInstanceOf(ContainerTemporalAccelerator.class, game.player.field_71070_bA);
        GuiTemporalAccelerator gui = assertInstanceOf(GuiTemporalAccelerator.class, Minecraft.func_71410_x().field_71462_r);

        // A stage-2 crystal adds 12,000 stored time within one tick.
        server.field_75151_b.get(0).func_75215_d(new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, 2));
        game.tick(1);
        assertEquals(12_000, te.getStoredTime());

        gui.func_73863_a(0, 0, 0.0F);
        // Clicks five pixels inside the field at offset 62, 30 of the centred 176 by 200 panel;
        // two backspaces precede the typed digits.
        GuiInput.click(gui, gui.field_146294_l / 2 - 88 + 62 + 5, gui.field_146295_m / 2 - 100 + 30 + 5);
        GuiInput.type(gui, '\b', 14);
        GuiInput.type(gui, '\b', 14);
        GuiInput.type(gui, '4', 5);
        GuiInput.type(gui, '0', 11);
        GuiInput.type(gui, '\r', 28);
        assertEquals(40.0F, te.getTargetTickrate());
        assertEquals(40.0F, ((ContainerTemporalAccelerator) gui.field_147002_h).getTargetTickrate());
        GuiInput.click(gui, gui.field_146294_l / 2 - 88 + 62 + 5, gui.field_146295_m / 2 - 100 + 30 + 5);
        GuiInput.type(gui, '\b', 14);
        GuiInput.type(gui, '\b', 14);
        // NaN must be rejected on Enter, leaving the rate at 40.
        for (char c : "NaN".toCharArray()) GuiInput.type(gui, c, 0);
        GuiInput.type(gui, '\r', 28);
        assertEquals(40.0F, te.getTargetTickrate());

        // Forty powered ticks bring the global rate and the world's saved data to 40, and the
        // client container's fluid must equal the bottom-layer coolant total.
        feed(40);
        assertEquals(40.0F, TickRateManager.getTPS());
        assertEquals(40.0F, TickRateSavedData.get(game.world).tps);
        assertEquals(bottomCoolant(), ((ContainerTemporalAccelerator) gui.field_147002_h).getFluid());
        assertEquals(4 * 12_000, ((ContainerTemporalAccelerator) gui.field_147002_h).getMaxFluid());
        assertEquals(1.25F, core().getTargetSpeed(), 1e-4);
        assertTrue(core().getCurrentSpeed() > 0.0F);

        // Removing one casing and ticking once unforms it, returns the rate to 20 and sets the
        // core's target speed to 0.
        game.world.func_175698_g(all(ModBlocks.ACCELERATOR_CASING).get(0));
        game.tick(1);
        assertFalse(te.isStructureValid());
        assertEquals(20.0F, TickRateManager.getTPS());
        assertEquals(0.0F, core().getTargetSpeed());
    }

    @Test
    void aWrongBlockIsReportedWithItsPositionAndTheStructureDoesNotForm() {
        TileEntityTemporalAcceleratorController te = build(origin);
        BlockPos glass = all(ModBlocks.ACCELERATOR_GLASS).get(0);
        game.world.func_175656_a(glass, Blocks.field_150348_b.func_176223_P());
        // Syncing every structure position lets the client tile entity's error list be read; it
        // must hold exactly one error, at the swapped glass.
        structure.keySet().forEach(game::sync);
        game.rightClick(origin);
        List<TileEntityTemporalAcceleratorController.StructureError> clientErrors = ((TileEntityTemporalAcceleratorController) game.clientWorld.func_175625_s(origin)).getErrors();
        assertEquals(glass, clientErrors.get(0).pos);
        assertEquals(1, clientErrors.size());

        assertFalse(te.isStructureValid());
        assertNull(Minecraft.func_71410_x().field_71462_r);
        List<Object> detail = new ArrayList<>();
        // Gathers the arguments of every error_detail chat message: five in all, the first three
        // being the wrong block's x, y and z.
        for (ITextComponent message : game.player.chat) {
            TextComponentTranslation translation = (TextComponentTranslation) message;
            if (translation.func_150268_i().equals("message.arthmachines.accelerator.error_detail")) detail.addAll(Arrays.asList(translation.func_150271_j()));
        }
        assertEquals(Arrays.asList(glass.func_177958_n(), glass.func_177956_o(), glass.func_177952_p()), detail.subList(0, 3));
        assertEquals(5, detail.size());
        assertEquals("message.arthmachines.accelerator.hologram_tip", game.lastMessage());
    }

    @Test
    void theInstructionTogglesTheHologramOfWhatIsMissingInsteadOfOpeningTheGui() {
        TileEntityTemporalAcceleratorController te = build(origin);
        assertTrue(te.isHologramEnabled());
        // An empty-handed right-click forms the structure, leaving no missing blocks in the
        // pattern.
        game.rightClick(origin);
        assertTrue(te.getHologramPattern().isEmpty());

        game.hold(new ItemStack(ModItems.INSTRUCTION));
        game.rightClick(origin);
        assertFalse(te.isHologramEnabled());
        // The open container and screen are cleared so the next assertion shows the instruction
        // click toggled the hologram back on without opening a GUI.
        game.player.field_71070_bA = null;
        Minecraft.func_71410_x().func_147108_a(null);
        game.rightClick(origin);
        assertTrue(te.isHologramEnabled());
        assertNull(game.player.field_71070_bA);
    }

    @Test
    void crystalsAddStoredTimeByStageUpTo24000AndTheSlotDropsWhenBroken() {
        game.place(origin, new ItemStack(ModBlocks.ACCELERATOR_CONTROLLER));
        TileEntityTemporalAcceleratorController te = (TileEntityTemporalAcceleratorController) game.world.func_175625_s(origin);
        // Stages 0, 1 and 2 take stored time to 600, then up by 2,400 to 3,000, then up by 12,000
        // to 15,000; another stage 2 would make 27,000, over 24,000, so time stays at 15,000 and
        // the crystal remains in slot 0.
        int[] stored = {600, 3000, 15_000, 15_000};
        int[] stages = {0, 1, 2, 2};
        for (int i = 0; i < stages.length; i++) {
            te.func_70299_a(0, new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, stages[i]));
            game.tick(1);
            assertEquals(stored[i], te.getStoredTime());
        }
        assertFalse(te.func_70301_a(0).func_190926_b());

        game.world.func_175655_b(origin, false);
        // Breaking the block must leave exactly one item entity nearby.
        assertEquals(1, game.world.func_72872_a(EntityItem.class, new AxisAlignedBB(origin).func_186662_g(1)).size());
    }

    @Test
    void atTheSetRateEachTickTakesItsEnergyCoolantAndOneTickOfTime() {
        TileEntityTemporalAcceleratorController te = build(origin);
        game.rightClick(origin);
        te.func_70299_a(0, new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, 2));
        te.setTargetTickrate(36.0F);
        // Coolant only, no energy: ten idle ticks must leave the bottom coolant total unchanged.
        feed(0);
        game.tick(5);
        int idle = bottomCoolant();
        game.tick(5);
        assertEquals(idle, bottomCoolant());
        feed(25);
        assertEquals(36.0F, TickRateManager.getTPS());

        // At a steady 36, one tick costs exactly 1500 energy, 15 coolant and one tick of stored
        // time.
        int energy = te.getCurrentEnergy();
        int time = te.getStoredTime();
        int coolant = bottomCoolant();
        game.tick(1);
        assertEquals(1500, energy - te.getCurrentEnergy());
        assertEquals(15, coolant - bottomCoolant());
        assertEquals(1, time - te.getStoredTime());
    }

    /**
     * Counts only coolers at the controller's height, because an upper cooler reports its column's
     * shared amount and would count the same fluid twice.
     */
    private int bottomCoolant() {
        int amount = 0;
        for (BlockPos pos : all(ModBlocks.LIQUID_COOLER)) {
            if (pos.func_177956_o() == origin.func_177956_o()) amount += ((TileEntityLiquidCooler) game.world.func_175625_s(pos)).getLiquidAmount();
        }
        return amount;
    }

    @Test
    void aSecondControllerStaysIdleWhileTheFirstIsActive() {
        // A second structure 20 blocks along x gets the same crystal and target of 60 as the
        // first.
        BlockPos second = origin.func_177963_a(20, 0, 0);
        TileEntityTemporalAcceleratorController first = build(origin);
        TileEntityTemporalAcceleratorController other = build(second);
        for (TileEntityTemporalAcceleratorController te : new TileEntityTemporalAcceleratorController[] {first, other}) {
            game.rightClick(te.func_174877_v());
            te.func_70299_a(0, new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, 2));
            te.setTargetTickrate(60.0F);
        }
        feed(25);
        assertEquals(60.0F, TickRateManager.getTPS());
        // The other controller reports itself blocked, its core at offset (0, 1, 2) targets speed
        // 0, and its 12,000 stored time is untouched.
        assertTrue(other.isBlockedByOther());
        assertEquals(0.0F, ((TileEntityTemporalAcceleratorCore) game.world.func_175625_s(second.func_177963_a(0, 1, 2))).getTargetSpeed());
        assertEquals(12_000, other.getStoredTime());

        ContainerTemporalAccelerator shown = (ContainerTemporalAccelerator) game.clientPlayer.field_71070_bA;
        // The client view belongs to the second controller, so an update naming origin must not
        // change its 60.
        ArthMachines.NETWORK.sendToAll(new PacketTickrateUpdate(origin, 80.0F));
        assertEquals(60.0F, shown.getTargetTickrate());
    }

    @Test
    void anUnformedControllerWhoseChunkUnloadedNoLongerHearsBlocksPlaced() {
        TileEntityTemporalAcceleratorController te = build(origin);
        BlockPos glass = all(ModBlocks.ACCELERATOR_GLASS).get(0);
        game.world.func_175698_g(glass);
        // After onChunkUnload, replacing the missing glass must not re-form the unformed
        // controller.
        te.onChunkUnload();
        game.place(glass, new ItemStack(ModBlocks.ACCELERATOR_GLASS));
        assertFalse(te.isStructureValid());
    }

    @Test
    void aWorldUnloadedWhileAcceleratingLeavesTheNextControllerFreeToRun() {
        BlockPos second = origin.func_177963_a(20, 0, 0);
        TileEntityTemporalAcceleratorController first = build(origin);
        game.rightClick(origin);
        first.func_70299_a(0, new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, 2));
        first.setTargetTickrate(60.0F);
        feed(25);
        assertEquals(60.0F, TickRateManager.getTPS());
        // The unload event plus removal from the tile list mimic the world going away
        // mid-acceleration; a new controller must then run unblocked with its core at 2.5.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(game.world));
        game.world.field_147482_g.remove(first);

        TileEntityTemporalAcceleratorController next = build(second);
        game.rightClick(second);
        next.func_70299_a(0, new ItemStack(ModBlocks.CHRONO_CRYSTAL, 1, 2));
        next.setTargetTickrate(60.0F);
        feed(25);
        assertFalse(next.isBlockedByOther());
        assertEquals(2.5F, ((TileEntityTemporalAcceleratorCore) game.world.func_175625_s(second.func_177963_a(0, 1, 2))).getTargetSpeed());
    }

    @Test
    void aBlockBrokenByAPlayerOrAnExplosionTakesTheStructureDownAtOnce() {
        TileEntityTemporalAcceleratorController te = build(origin);
        game.rightClick(origin);
        // A glass block harvested by the player unforms it at once, with no tick needed.
        game.player.field_71134_c.func_180237_b(all(ModBlocks.ACCELERATOR_GLASS).get(0));
        assertFalse(te.isStructureValid());

        game.world.func_175656_a(all(ModBlocks.ACCELERATOR_GLASS).get(0), ModBlocks.ACCELERATOR_GLASS.func_176223_P());
        game.rightClick(origin);
        assertTrue(te.isStructureValid());
        // A detonation listing the core likewise unforms it immediately.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(game.world, Collections.singletonList(all(ModBlocks.ACCELERATOR_CORE).get(0))));
        assertFalse(te.isStructureValid());
    }

    @Test
    void theFormedControllerHoldsATicketThatTheLoadingCallbackKeepsWhileOrphansAreReleased() {
        build(origin);
        game.rightClick(origin);
        // The formed controller's ticket stores its coordinates in mod data, here y 64.
        ForgeChunkManager.Ticket ticket = ForgeChunkManager.getPersistentChunksFor(game.world).get(new ChunkPos(origin)).iterator().next();
        NBTTagCompound saved = game.world.func_175625_s(origin).func_189515_b(new NBTTagCompound());
        assertEquals(64, ticket.getModData().func_74762_e("controllerY"));

        // This ticket points at (200, 64, 200), where no controller exists, so loadWorld must
        // release it while keeping the real one.
        ForgeChunkManager.Ticket orphan = ForgeChunkManager.requestTicket(ArthMachines.instance, game.world, ForgeChunkManager.Type.NORMAL);
        BlockPos nowhere = new BlockPos(200, 64, 200);
        orphan.getModData().func_74768_a("controllerX", 200);
        orphan.getModData().func_74768_a("controllerY", 64);
        orphan.getModData().func_74768_a("controllerZ", 200);
        ForgeChunkManager.forceChunk(orphan, new ChunkPos(nowhere));

        ForgeChunkManager.loadWorld(game.world);
        assertTrue(ForgeChunkManager.getPersistentChunksFor(game.world).containsValue(ticket));
        assertFalse(ForgeChunkManager.getPersistentChunksFor(game.world).containsKey(new ChunkPos(nowhere)));

        // Breaking the controller must release its ticket, leaving no persistent chunks.
        game.world.func_175698_g(origin);
        assertTrue(ForgeChunkManager.getPersistentChunksFor(game.world).isEmpty());

        // Its override returns false for every position; a controller restored from the saved NBT
        // is put in it, and loadWorld must still keep a ticket pointing there.
        World notYetLoaded = new World(false) {
            @Override
            public boolean func_175667_e(BlockPos pos) {
                return false;
            }
        };
        TileEntityTemporalAcceleratorController restored = new TileEntityTemporalAcceleratorController();
        restored.func_145839_a(saved);
        notYetLoaded.func_175690_a(origin, restored);
        ForgeChunkManager.Ticket kept = ForgeChunkManager.requestTicket(ArthMachines.instance, notYetLoaded, ForgeChunkManager.Type.NORMAL);
        kept.getModData().func_74768_a("controllerX", 0);
        kept.getModData().func_74768_a("controllerY", 64);
        kept.getModData().func_74768_a("controllerZ", 0);
        ForgeChunkManager.loadWorld(notYetLoaded);
        assertTrue(ForgeChunkManager.getPersistentChunksFor(notYetLoaded).containsValue(kept));
        notYetLoaded.func_175713_t(origin);
    }

    @Test
    void aColumnOfCoolersSharesTheTankOfItsBottomCooler() {
        BlockPos bottom = new BlockPos(10, 64, 10);
        for (int i = 0; i < 3; i++) game.world.func_175656_a(bottom.func_177963_a(0, i, 0), ModBlocks.LIQUID_COOLER.func_176223_P());
        IFluidHandler top = game.world.func_175625_s(bottom.func_177963_a(0, 2, 0)).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
        // Three stacked coolers: filling from the top takes 10,000, then only 2,000 of 5,000, so
        // the column holds 12,000.
        assertEquals(10_000, top.fill(new FluidStack(FluidRegistry.WATER, 10_000), true));
        assertEquals(2_000, top.fill(new FluidStack(FluidRegistry.WATER, 5_000), true));

        TileEntityLiquidCooler middle = (TileEntityLiquidCooler) game.world.func_175625_s(bottom.func_177984_a());
        // Draining 500 through the middle takes it from the bottom tank, leaving 11,500 there.
        assertEquals(500, middle.drain(500, true).amount);
        assertEquals(11_500, ((TileEntityLiquidCooler) game.world.func_175625_s(bottom)).getFluid().amount);
        assertEquals(12_000, middle.getTotalCapacity());

        // A cooler added below the old bottom becomes the new base, and the middle cooler must
        // still report 11,500.
        game.world.func_175656_a(bottom.func_177977_b(), ModBlocks.LIQUID_COOLER.func_176223_P());
        assertEquals(11_500, middle.getLiquidAmount());
    }
}
