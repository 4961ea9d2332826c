// Stand-in for Minecraft 1.12.2's PlayerInteractionManager (the game is not here): a server player breaking a block by hand.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class PlayerInteractionManager {
    public EntityPlayerMP field_73090_b;

    public PlayerInteractionManager(EntityPlayerMP player) {
        this.field_73090_b = player;
    }

    public boolean func_180237_b(BlockPos pos) {
        World world = field_73090_b.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) return false;
        // The break event's outcome is ignored in this stub, unlike Forge, where a cancelled event
        // ends the break and returns false.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos));
        TileEntity te = world.func_175625_s(pos);
        boolean removed = block.removedByPlayer(state, world, pos, field_73090_b, true);
        if (removed) block.func_180657_a(world, field_73090_b, pos, state, te, field_73090_b.func_184586_b(EnumHand.MAIN_HAND));
        return removed;
    }
}
