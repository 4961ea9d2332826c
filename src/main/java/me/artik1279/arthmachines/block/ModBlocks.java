/*
 * Creates one instance of each of the mod's thirteen blocks and hands them to Forge's registries.
 * init fills the static fields. registerBlocks and registerItemBlocks then read those fields when
 * Forge fires the Block and Item registry events, so init must already have run by then. Each
 * block is paired with an ItemBlock that reuses the block's registry name, so block and item share
 * one id. registerRenderers runs on the client only and binds special renderers to six tile entity
 * classes. It carries no @SubscribeEvent, so other code has to call it.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.client.render.TESRChronoCrystal;
import me.artik1279.arthmachines.client.render.TESRLaserTurret;
import me.artik1279.arthmachines.client.render.TESRLiquidCooler;
import me.artik1279.arthmachines.client.render.TESRMaterializer;
import me.artik1279.arthmachines.client.render.TESRTemporalAcceleratorController;
import me.artik1279.arthmachines.client.render.TESRTemporalAcceleratorCore;
import me.artik1279.arthmachines.tileentity.TileEntityChronoCrystal;
import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;
import me.artik1279.arthmachines.tileentity.TileEntityLiquidCooler;
import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorCore;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber
public class ModBlocks {
    /**
     * Each field is null until init runs. After that it holds the single instance that both
     * registry handlers pass to Forge and that other classes read.
     */
    public static FlowerAon FLOWER_AON;
    public static BlockChronoCrystal CHRONO_CRYSTAL;
    public static BlockMaterializer MATERIALIZER;
    public static BlockTemporalAcceleratorCasing ACCELERATOR_CASING;
    public static BlockLiquidCooler LIQUID_COOLER;
    public static BlockTemporalAcceleratorController ACCELERATOR_CONTROLLER;
    public static BlockTemporalAcceleratorGlass ACCELERATOR_GLASS;
    public static BlockTemporalAcceleratorCore ACCELERATOR_CORE;
    public static BlockTemporalAcceleratorRFPort ACCELERATOR_RF_PORT;
    public static BlockTemporalAcceleratorFluidPort ACCELERATOR_FLUID_PORT;
    public static BlockRheniumOre RHENIUM_ORE;
    public static BlockLaserTurret LASER_TURRET;
    public static BlockGravityManipulator GRAVITY_MANIPULATOR;

    /**
     * Every call builds new objects. Calling it again after registration would leave the fields
     * pointing at instances other than the registered ones.
     */
    public static void init() {
        FLOWER_AON = new FlowerAon();
        CHRONO_CRYSTAL = new BlockChronoCrystal();
        MATERIALIZER = new BlockMaterializer();
        ACCELERATOR_CASING = new BlockTemporalAcceleratorCasing();
        LIQUID_COOLER = new BlockLiquidCooler();
        ACCELERATOR_CONTROLLER = new BlockTemporalAcceleratorController();
        ACCELERATOR_GLASS = new BlockTemporalAcceleratorGlass();
        ACCELERATOR_CORE = new BlockTemporalAcceleratorCore();
        ACCELERATOR_RF_PORT = new BlockTemporalAcceleratorRFPort();
        ACCELERATOR_FLUID_PORT = new BlockTemporalAcceleratorFluidPort();
        RHENIUM_ORE = new BlockRheniumOre();
        LASER_TURRET = new BlockLaserTurret();
        GRAVITY_MANIPULATOR = new BlockGravityManipulator();
    }

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        // The array order is the order in which blocks are registered. Its length, thirteen, is
        // the count printed below.
        Block[] blocks = {
                FLOWER_AON,
                CHRONO_CRYSTAL,
                MATERIALIZER,
                ACCELERATOR_CASING,
                LIQUID_COOLER,
                ACCELERATOR_CONTROLLER,
                ACCELERATOR_GLASS,
                ACCELERATOR_CORE,
                ACCELERATOR_RF_PORT,
                ACCELERATOR_FLUID_PORT,
                RHENIUM_ORE,
                LASER_TURRET,
                GRAVITY_MANIPULATOR
        };

        event.getRegistry().registerAll(blocks);
        // This goes to standard output, not a logger, and is printed only after registerAll
        // returns.
        System.out.println("Successfully registered " + blocks.length + " blocks!");
    }

    @SubscribeEvent
    public static void registerItemBlocks(RegistryEvent.Register<Item> event) {
        // Each item takes its block's registry name, so pairing depends on names and not on list
        // order, which differs from the block array. Only the chrono crystal item gets two extra
        // calls, func_77627_a(true) and func_77656_e(0), before its name is set.
        event.getRegistry().registerAll(
                new ItemBlock(CHRONO_CRYSTAL).func_77627_a(true).func_77656_e(0).setRegistryName(CHRONO_CRYSTAL.getRegistryName()),
                new ItemBlock(FLOWER_AON).setRegistryName(FLOWER_AON.getRegistryName()),
                new ItemBlock(MATERIALIZER).setRegistryName(MATERIALIZER.getRegistryName()),
                new ItemBlock(ACCELERATOR_CASING).setRegistryName(ACCELERATOR_CASING.getRegistryName()),
                new ItemBlock(LIQUID_COOLER).setRegistryName(LIQUID_COOLER.getRegistryName()),
                new ItemBlock(ACCELERATOR_CONTROLLER).setRegistryName(ACCELERATOR_CONTROLLER.getRegistryName()),
                new ItemBlock(ACCELERATOR_RF_PORT).setRegistryName(ACCELERATOR_RF_PORT.getRegistryName()),
                new ItemBlock(ACCELERATOR_FLUID_PORT).setRegistryName(ACCELERATOR_FLUID_PORT.getRegistryName()),
                new ItemBlock(ACCELERATOR_GLASS).setRegistryName(ACCELERATOR_GLASS.getRegistryName()),
                new ItemBlock(ACCELERATOR_CORE).setRegistryName(ACCELERATOR_CORE.getRegistryName()),
                new ItemBlock(RHENIUM_ORE).setRegistryName(RHENIUM_ORE.getRegistryName()),
                new ItemBlock(LASER_TURRET).setRegistryName(LASER_TURRET.getRegistryName()),
                new ItemBlock(GRAVITY_MANIPULATOR).setRegistryName(GRAVITY_MANIPULATOR.getRegistryName())
        );
    }

    /**
     * Only six tile entity classes get a renderer here. TileEntityGravityManipulator has none
     * bound in this method.
     */
    @SideOnly(Side.CLIENT)
    public static void registerRenderers() {
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityChronoCrystal.class, new TESRChronoCrystal());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityMaterializer.class, new TESRMaterializer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityLiquidCooler.class, new TESRLiquidCooler());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityTemporalAcceleratorCore.class, new TESRTemporalAcceleratorCore());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityTemporalAcceleratorController.class, new TESRTemporalAcceleratorController());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityLaserTurret.class, new TESRLaserTurret());
    }
}
