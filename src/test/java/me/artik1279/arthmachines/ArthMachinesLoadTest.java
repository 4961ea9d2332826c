/*
 * Checks, in one test, that loading the mod on the client side leaves all its content registered.
 * It covers each named block with its matching item block and dotted name, the plain items, the
 * tile entity classes, the sound events, the ore smelting recipe, the materializer's GUI container
 * and the server's tickrate command. Building a Game does the loading and the server start before
 * any check runs, so every assertion reads the global registries that step filled.
 */
package me.artik1279.arthmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.container.ContainerMaterializer;
import me.artik1279.arthmachines.gui.GuiHandler;
import me.artik1279.arthmachines.item.ModItems;
import me.artik1279.arthmachines.tickrate.TickRateCommandDEV;
import me.artik1279.arthmachines.tileentity.TileEntityChronoCrystal;
import me.artik1279.arthmachines.tileentity.TileEntityFlowerAon;
import me.artik1279.arthmachines.tileentity.TileEntityGravityManipulator;
import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;
import me.artik1279.arthmachines.tileentity.TileEntityLiquidCooler;
import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorCore;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorFluidPort;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorRFPort;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

class ArthMachinesLoadTest {

    @Test
    void loadingOnTheClientFillsTheGameAndTheServerTakesTheCommand() {
        Game game = new Game();

        // Each of these thirteen names is the registry path of both a block and its item block
        // under the mod id.
        String[] blocks = {"flower_aon", "chrono_crystal", "materializer", "temporal_accelerator_casing", "liquid_cooler",
                "temporal_accelerator_controller", "temporal_accelerator_glass", "temporal_accelerator_core",
                "temporal_accelerator_rf_port", "temporal_accelerator_fluid_port", "rhenium_ore", "laser_turret", "gravity_manipulator"};
        for (String name : blocks) {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(ArthMachines.MODID, name));
            assertNotNull(block, name);
            // The dotted name is "tile." plus mod id plus path, for example
            // tile.arthmachines.rhenium_ore.
            assertEquals("tile.arthmachines." + name, block.func_149739_a());
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(ArthMachines.MODID, name));
            // If the item under that name is not an ItemBlock, this fails with a
            // ClassCastException rather than an assertion. A missing item fails with a
            // NullPointerException.
            assertSame(block, ((ItemBlock) item).func_179223_d(), name);
        }
        for (Item item : new Item[] {ModItems.INSTRUCTION, ModItems.AON_DUST, ModItems.RHENIUM_INGOT, ModItems.TURRET_HEAD, ModItems.LASER_TURRET_UPGRADE_PORT}) {
            assertSame(item, ForgeRegistries.ITEMS.getValue(item.getRegistryName()));
            // The namespace must be the mod id, so an item found in the registry but filed under
            // another namespace still fails.
            assertEquals(ArthMachines.MODID, item.getRegistryName().func_110624_b());
        }

        Class<?>[] tileEntities = {TileEntityMaterializer.class, TileEntityLiquidCooler.class, TileEntityTemporalAcceleratorCore.class,
                TileEntityFlowerAon.class, TileEntityChronoCrystal.class, TileEntityTemporalAcceleratorController.class,
                TileEntityTemporalAcceleratorRFPort.class, TileEntityTemporalAcceleratorFluidPort.class, TileEntityLaserTurret.class,
                TileEntityGravityManipulator.class};
        for (Class<?> type : tileEntities) {
            // A null result means the class was never registered as a tile entity. The simple
            // class name labels which one.
            assertNotNull(TileEntity.func_190559_a(type.asSubclass(TileEntity.class)), type.getSimpleName());
        }
        for (String sound : new String[] {"laser_turret_target", "laser_turret_start", "laser_turret_loop", "accelerator_loop", "materializer_loop", "gravity_manipulator_loop"}) {
            // Each sound must be registered under the mod id with exactly this path.
            assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation(ArthMachines.MODID, sound)), sound);
        }

        // Only the item of the smelting result is compared, not its count or metadata.
        assertSame(ModItems.RHENIUM_INGOT, FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(ModBlocks.RHENIUM_ORE)).func_77973_b());

        BlockPos pos = new BlockPos(0, 64, 0);
        // The materializer is placed at 0, 64, 0, the same coordinates the GUI request below
        // passes.
        game.world.func_175656_a(pos, ModBlocks.MATERIALIZER.func_176223_P());
        assertInstanceOf(ContainerMaterializer.class, NetworkRegistry.INSTANCE.getRemoteGuiContainer(ArthMachines.instance, game.player,
                GuiHandler.MATERIALIZER_GUI, game.world, 0, 64, 0));

        // The command manager must map the name tickrate to the mod's TickRateCommandDEV once the
        // server has started.
        assertInstanceOf(TickRateCommandDEV.class, game.server.func_71187_D().func_71555_a().get("tickrate"));
    }
}
