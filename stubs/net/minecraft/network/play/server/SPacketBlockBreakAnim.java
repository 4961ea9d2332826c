// Stand-in for Minecraft 1.12.2's SPacketBlockBreakAnim (the game is not here): the cracks a client draws on a block.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketBlockBreakAnim implements Packet<Object> {
    private final int breakerId;
    private final BlockPos position;
    private final int progress;

    public SPacketBlockBreakAnim(int breakerId, BlockPos pos, int progress) {
        this.breakerId = breakerId;
        this.position = pos;
        this.progress = progress;
    }
}
