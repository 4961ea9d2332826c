/*
 * Maps a GUI id and a block position to the matching screen. The server side builds only the
 * container, while the client side wraps a fresh container in its screen class. Each branch needs
 * both the id and the tile entity type to match; any other combination returns null, so no screen
 * opens.
 */
package me.artik1279.arthmachines.gui;

import me.artik1279.arthmachines.container.ContainerLaserTurret;
import me.artik1279.arthmachines.container.ContainerMaterializer;
import me.artik1279.arthmachines.container.ContainerTemporalAccelerator;
import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;
import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiHandler implements IGuiHandler {
    /**
     * Ids passed when a GUI is opened; both methods below must agree on them, and each id must
     * pair with its tile type.
     */
    public static final int MATERIALIZER_GUI = 0;
    public static final int TEMPORAL_ACCELERATOR_GUI = 1;
    public static final int LASER_TURRET_GUI = 2;

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        if (ID == MATERIALIZER_GUI && te instanceof TileEntityMaterializer) {
            return new ContainerMaterializer(player, (TileEntityMaterializer) te);
        } else if (ID == TEMPORAL_ACCELERATOR_GUI && te instanceof TileEntityTemporalAcceleratorController) {
            return new ContainerTemporalAccelerator(player, (TileEntityTemporalAcceleratorController) te);
        } else if (ID == LASER_TURRET_GUI && te instanceof TileEntityLaserTurret) {
            return new ContainerLaserTurret(player, (TileEntityLaserTurret) te);
        }
        return null;
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // The client container is built around the client world's copy of the tile, so its first
        // readings come from that copy until server updates arrive.
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        if (ID == MATERIALIZER_GUI && te instanceof TileEntityMaterializer) {
            return new GuiMaterializer(new ContainerMaterializer(player, (TileEntityMaterializer) te));
        } else if (ID == TEMPORAL_ACCELERATOR_GUI && te instanceof TileEntityTemporalAcceleratorController) {
            return new GuiTemporalAccelerator(new ContainerTemporalAccelerator(player, (TileEntityTemporalAcceleratorController) te));
        } else if (ID == LASER_TURRET_GUI && te instanceof TileEntityLaserTurret) {
            return new GuiLaserTurret(new ContainerLaserTurret(player, (TileEntityLaserTurret) te));
        }
        return null;
    }
}
