// Stand-in for Minecraft 1.12.2's SPacketUpdateTileEntity (the game is not here): a tile entity's NBT for the client.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet<Object> {
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound compound) {
        this.nbt = compound;
    }

    public NBTTagCompound func_148857_g() {
        return nbt;
    }
}
