// Stand-in for Forge 1.12.2's BlockEvent (Forge is not here): a block broken or placed by a player.
package net.minecraftforge.event.world;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    private final BlockPos pos;

    public BlockEvent(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }

    public static class BreakEvent extends BlockEvent {
        public BreakEvent(BlockPos pos) {
            super(pos);
        }
    }

    public static class PlaceEvent extends BlockEvent {
        public PlaceEvent(BlockPos pos) {
            super(pos);
        }
    }
}
