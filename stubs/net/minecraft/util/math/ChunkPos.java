// Stand-in for Minecraft 1.12.2's ChunkPos (the game is not here): the 16x16 column a block is in.
package net.minecraft.util.math;

public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(BlockPos pos) {
        this.field_77276_a = pos.func_177958_n() >> 4;
        this.field_77275_b = pos.func_177952_p() >> 4;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos && ((ChunkPos) o).field_77276_a == field_77276_a && ((ChunkPos) o).field_77275_b == field_77275_b;
    }

    @Override
    public int hashCode() {
        return 31 * field_77276_a + field_77275_b;
    }

    @Override
    public String toString() {
        return "[" + field_77276_a + ", " + field_77275_b + "]";
    }
}
