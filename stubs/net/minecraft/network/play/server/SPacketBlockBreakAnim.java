// Stand-in for Minecraft 1.12.2's SPacketBlockBreakAnim (the game is not here): the cracks a client draws on a block; packets go nowhere here.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketBlockBreakAnim implements Packet<Object> {
    public SPacketBlockBreakAnim(int breakerId, BlockPos pos, int progress) {
    }
}
