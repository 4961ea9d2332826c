/*
 * Registers ten tile entity classes, each under a fixed "arthmachines:" id. That id is what saved
 * chunks carry to recreate a tile entity, so changing one would leave existing blocks of that type
 * without their saved tile data on load.
 */
package me.artik1279.arthmachines.tileentity;

import net.minecraftforge.fml.common.registry.GameRegistry;

public class ModTileEntities {

    /**
     * Has to run before a world containing these tile entities is loaded, or their saved entries
     * cannot be matched to a class.
     */
    public static void init() {

        GameRegistry.registerTileEntity(TileEntityMaterializer.class, "arthmachines:materializer");
        GameRegistry.registerTileEntity(TileEntityLiquidCooler.class, "arthmachines:liquid_cooler");
        GameRegistry.registerTileEntity(TileEntityTemporalAcceleratorCore.class, "arthmachines:temporal_accelerator_core");
        GameRegistry.registerTileEntity(TileEntityFlowerAon.class, "arthmachines:flower_aon");
        GameRegistry.registerTileEntity(TileEntityChronoCrystal.class, "arthmachines:chrono_crystal");
        GameRegistry.registerTileEntity(TileEntityTemporalAcceleratorController.class, "arthmachines:temporal_accelerator_controller");
        GameRegistry.registerTileEntity(TileEntityTemporalAcceleratorRFPort.class, "arthmachines:temporal_accelerator_rf_port");
        GameRegistry.registerTileEntity(TileEntityTemporalAcceleratorFluidPort.class, "arthmachines:temporal_accelerator_fluid_port");
        GameRegistry.registerTileEntity(TileEntityLaserTurret.class, "arthmachines:laser_turret");
        GameRegistry.registerTileEntity(TileEntityGravityManipulator.class, "arthmachines:gravity_manipulator");
    }
}
