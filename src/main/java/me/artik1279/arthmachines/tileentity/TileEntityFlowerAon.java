/*
 * On the server, every 40 world ticks, compares the flower's ACTIVE property with what
 * FlowerAon.isMagicTime reports for the world and, if they differ, rewrites the block state and
 * recomputes block light at that spot. shouldRefresh keeps this tile entity alive through those
 * state changes and drops it only when the block itself changes.
 */
package me.artik1279.arthmachines.tileentity;

import me.artik1279.arthmachines.block.FlowerAon;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;

public class TileEntityFlowerAon extends TileEntity implements ITickable {

    @Override
    public void func_73660_a() {
        if (this.field_145850_b.field_72995_K) return;
        // Total world time modulo 40 makes the check run once per 40 ticks, about every 2 seconds
        // at 20 ticks per second.
        if (this.field_145850_b.func_82737_E() % 40 != 0) return;

        IBlockState currentState = this.field_145850_b.func_180495_p(this.field_174879_c);
        // Stops if the block here is no longer a FlowerAon, before the cast below.
        if (!(currentState.func_177230_c() instanceof FlowerAon)) return;

        FlowerAon flower = (FlowerAon) currentState.func_177230_c();
        boolean shouldBeActive = flower.isMagicTime(this.field_145850_b);
        boolean isActive = currentState.func_177229_b(FlowerAon.ACTIVE);

        if (shouldBeActive != isActive) {
            this.field_145850_b.func_180501_a(this.field_174879_c, currentState.func_177226_a(FlowerAon.ACTIVE, shouldBeActive), 3);
            // Active and inactive states can emit different light, so block light is recalculated
            // right after the state changes.
            this.field_145850_b.func_180500_c(EnumSkyBlock.BLOCK, this.field_174879_c); // Пересчёт освещения от блока
        }
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // Returning false when only the state changes keeps this same tile entity when ACTIVE is
        // toggled above.
        return oldState.func_177230_c() != newState.func_177230_c();
    }
}
