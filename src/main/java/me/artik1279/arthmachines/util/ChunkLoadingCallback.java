/*
 * Handles the chunk-loading tickets that Forge hands back when a world loads. For each ticket it
 * reads a stored controller position from the ticket's mod data, then checks the controller's
 * chunk, its tile entity and its structure. It either gives the ticket back to the controller or
 * releases it. A ticket is kept only when every check passes, and every other branch releases it
 * and logs why.
 */
package me.artik1279.arthmachines.util;

import java.util.List;

import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;

/**
 * Restores chunk loading tickets for Temporal Accelerator controllers and releases invalid ones.
 */
public class ChunkLoadingCallback implements ForgeChunkManager.LoadingCallback {

    @Override
    public void ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World world) {
        for (ForgeChunkManager.Ticket ticket : tickets) {
            NBTTagCompound data = ticket.getModData();

            // Tickets missing any of the three coordinate keys cannot be tied to a controller, so
            // they are released in the final else branch.
            if (data.func_74764_b("controllerX") &&
                    data.func_74764_b("controllerY") &&
                    data.func_74764_b("controllerZ")) {

                int x = data.func_74762_e("controllerX");
                int y = data.func_74762_e("controllerY");
                int z = data.func_74762_e("controllerZ");
                BlockPos pos = new BlockPos(x, y, z);

                // Shifting right by 4 turns block coordinates into chunk coordinates: x = 37 gives
                // chunk 2, and x = -1 gives chunk -1 because the arithmetic shift floors.
                if (world.func_190526_b(x >> 4, z >> 4)) { // Check controller's chunk exists; getting the tile entity loads it
                    final TileEntity te = world.func_175625_s(pos);
                    if (te instanceof TileEntityTemporalAcceleratorController) {
                        final TileEntityTemporalAcceleratorController controller =
                                (TileEntityTemporalAcceleratorController) te;
                        if (controller.isStructureValid()) { // Everything is fine!
                            System.out.println("[ChunkLoading] Restored chunk loading for Temporal Accelerator at " + pos);

                            // The controller takes over this existing ticket rather than
                            // requesting a new one.
                            controller.setRestoredTicket(ticket);
                        } else {
                            ForgeChunkManager.releaseTicket(ticket);

                            System.out.println("[ChunkLoading] Released ticket for invalid structure at " + pos);
                        }
                    } else {
                        ForgeChunkManager.releaseTicket(ticket);

                        System.out.println("[ChunkLoading] Released orphaned ticket at " + pos);
                    }
                } else {
                    ForgeChunkManager.releaseTicket(ticket);

                    System.out.println("[ChunkLoading] Released ticket for unloaded chunk at " + pos);
                }
            } else {
                ForgeChunkManager.releaseTicket(ticket);

                System.out.println("[ChunkLoading] Released ticket with invalid data");
            }
        }
    }
}
