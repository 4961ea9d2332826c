/*
 * A block that owns a TileEntityGravityManipulator and forwards two events to it: a player's
 * activation toggles the tile's mode, and a neighbour change calls onNeighborChanged. Mode lists
 * the two values REPEL and ATTRACT.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.tileentity.TileEntityGravityManipulator;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockGravityManipulator extends Block {

    public enum Mode { REPEL, ATTRACT }

    public BlockGravityManipulator() {
        super(Material.field_151573_f);
        setRegistryName("gravity_manipulator");
        func_149663_c("arthmachines.gravity_manipulator");
        func_149711_c(5.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityGravityManipulator();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The toggle runs only where field_72995_K is false, yet true is returned on both sides,
        // so the activation counts as handled either way.
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityGravityManipulator) {
                ((TileEntityGravityManipulator) te).toggleMode();
            }
        }
        return true;
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos fromPos) {
        // There is no side check here, so onNeighborChanged runs on whichever side calls this
        // hook.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityGravityManipulator) {
            ((TileEntityGravityManipulator) te).onNeighborChanged();
        }
    }
}
