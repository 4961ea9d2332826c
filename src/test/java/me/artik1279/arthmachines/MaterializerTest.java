/*
 * Drives the materializer through the Game harness. Items set in input slot 0 are consumed into a
 * mass counter; with enough mass and energy, a craft runs over a fixed number of ticks and puts an
 * item in output slot 1. The tests cover the mass from repeated versus alternating input, progress
 * falling back without energy, blocking by a full or mismatched output, item-handler side rules
 * and drops on break. They also check that the client container mirrors the server's mass and
 * energy.
 */
package me.artik1279.arthmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.container.ContainerMaterializer;
import me.artik1279.arthmachines.gui.GuiMaterializer;
import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

class MaterializerTest {
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 64, 0);

    private TileEntityMaterializer placeMaterializer() {
        game.place(pos, new ItemStack(ModBlocks.MATERIALIZER));
        return (TileEntityMaterializer) game.world.func_175625_s(pos);
    }

    /**
     * Seeds mass by saving to NBT, overwriting the "Mass" key and loading it back, so tests skip
     * feeding items; other saved state is kept.
     */
    private static TileEntityMaterializer withMass(TileEntityMaterializer te, int mass) {
        NBTTagCompound tag = te.func_189515_b(new NBTTagCompound());
        tag.func_74768_a("Mass", mass);
        te.func_145839_a(tag);
        return te;
    }

    /**
     * Uses its own Game and sets the block state directly, so each call starts from zero mass; one
     * item is put in slot 0 per tick.
     */
    private static int massFrom(Item... eaten) {
        Game game = new Game();
        BlockPos pos = new BlockPos(5, 64, 5);
        game.world.func_175656_a(pos, ModBlocks.MATERIALIZER.func_176223_P());
        TileEntityMaterializer te = (TileEntityMaterializer) game.world.func_175625_s(pos);
        for (Item item : eaten) {
            te.inventory.setStackInSlot(0, new ItemStack(item));
            game.tick(1);
        }
        return te.getMass();
    }

    @Test
    void eatsItemsAndMaterializesAnItemWithEnergyWhileTheGuiShowsTheMachine() {
        TileEntityMaterializer te = placeMaterializer();
        assertTrue(game.rightClick(pos));
        Container server = game.player.field_71070_bA;
        assertInstanceOf(ContainerMaterializer.class, server);
        GuiMaterializer gui = assertInstanceOf(GuiMaterializer.class, Minecraft.func_71410_x().field_71462_r);
        ContainerMaterializer client = (ContainerMaterializer) gui.field_147002_h;

        // One hundred items alternating between two kinds reach exactly 10,000 mass, matching the
        // 600 that six alternated items give below.
        for (int i = 0; i < 100; i++) {
            server.field_75151_b.get(0).func_75215_d(new ItemStack(i % 2 == 0 ? Items.field_151166_bC : Items.field_151156_bN));
            game.tick(1);
        }
        assertEquals(10_000, te.getMass());
        assertEquals(10_000, client.getMass());

        int ticks = 0;
        // Adds 2000 energy from UP each tick until slot 1 fills, with a 1000-tick guard; it must
        // take exactly 800 ticks and spend all 10,000 mass on one item.
        while (te.inventory.getStackInSlot(1).func_190926_b() && ticks++ < 1000) {
            Game.giveEnergy(te, EnumFacing.UP, 2000);
            game.tick(1);
        }
        assertEquals(800, ticks);
        assertFalse(te.inventory.getStackInSlot(1).func_190926_b());
        assertEquals(0, te.getMass());
        assertEquals(0, client.getMass());
        assertEquals(100_000 - 50, te.getEnergy());
        assertEquals(te.getEnergy(), client.getEnergy());
        // Draws the screen after the craft to exercise rendering with the final values.
        gui.func_73863_a(gui.field_146294_l / 2, gui.field_146295_m / 2, 0.0F);
    }

    @Test
    void oneItemOverAndOverGivesLessMassThanTwoInTurn() {
        Item e = Items.field_151166_bC, n = Items.field_151156_bN;
        int repeated = massFrom(e, e, e, e, e, e);
        int alternated = massFrom(e, n, e, n, e, n);
        assertEquals(600, alternated);
        assertTrue(repeated < alternated, repeated + " < " + alternated);
    }

    @Test
    void progressFallsBackWithoutEnergyAndStopsWhenTheOutputIsFull() {
        TileEntityMaterializer te = withMass(placeMaterializer(), 20_000);
        // Five powered ticks bring progress to 5, and six more ticks without energy bring it back
        // to 0; with a 64-stack in the output, 3 ticks make no progress and leave the 2000
        // unspent.
        Game.giveEnergy(te, null, 500);
        game.tick(5);
        assertEquals(5, te.getProgress());
        game.tick(6);
        assertEquals(0, te.getProgress());

        te.inventory.setStackInSlot(1, new ItemStack(Items.field_151166_bC, 64));
        Game.giveEnergy(te, null, 2000);
        game.tick(3);
        assertEquals(0, te.getProgress());
        assertEquals(2000, te.getEnergy());
    }

    @Test
    void aReadyItemWaitsWithoutTakingEnergyWhileTheOutputHoldsAnotherItem() {
        TileEntityMaterializer te = withMass(placeMaterializer(), 20_000);
        // A craft is fed its full CRAFT_TIME while slot 1 holds a different block; the finished
        // item then waits, and 10 more ticks leave the added 500 untouched.
        te.inventory.setStackInSlot(1, new ItemStack(Blocks.field_150357_h));
        for (int i = 0; i < TileEntityMaterializer.CRAFT_TIME; i++) {
            Game.giveEnergy(te, null, TileEntityMaterializer.ENERGY_PER_TICK);
            game.tick(1);
        }
        Game.giveEnergy(te, null, 500);
        game.tick(10);
        assertEquals(500, te.getEnergy());

        // Clearing the output lets the item appear within one tick and takes mass from 20,000 to
        // 10,000, so one item costs 10,000.
        te.inventory.setStackInSlot(1, ItemStack.field_190927_a);
        game.tick(1);
        assertFalse(te.inventory.getStackInSlot(1).func_190926_b());
        assertEquals(10_000, te.getMass());
    }

    @Test
    void pipesOnlyInsertIntoTheInputAndOnlyTakeFromTheOutput() {
        TileEntityMaterializer te = placeMaterializer();
        // Through the NORTH handler, slot 1 returns the same stack on insert, slot 0 takes all
        // three, slot 0 yields nothing on extract and slot 1 yields its item.
        IItemHandler pipe = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.NORTH);
        ItemStack emeralds = new ItemStack(Items.field_151166_bC, 3);
        assertSame(emeralds, pipe.insertItem(1, emeralds, false));
        assertTrue(pipe.insertItem(0, emeralds, false).func_190926_b());
        assertTrue(pipe.extractItem(0, 1, false).func_190926_b());
        te.inventory.setStackInSlot(1, new ItemStack(Items.field_151156_bN));
        assertSame(Items.field_151156_bN, pipe.extractItem(1, 1, false).func_77973_b());
    }

    @Test
    void breakingTheBlockDropsWhatItsSlotsHold() {
        TileEntityMaterializer te = placeMaterializer();
        te.inventory.setStackInSlot(0, new ItemStack(Items.field_151166_bC, 5));
        te.inventory.setStackInSlot(1, new ItemStack(Items.field_151156_bN));
        // Five items in slot 0 and one in slot 1 must total six in the item entities within one
        // block of the position.
        game.world.func_175655_b(pos, false);
        int dropped = 0;
        for (EntityItem item : game.world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(1))) {
            dropped += item.func_92059_d().func_190916_E();
        }
        assertEquals(6, dropped);
    }
}
