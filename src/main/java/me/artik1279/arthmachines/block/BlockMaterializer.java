/*
 * A machine block backed by TileEntityMaterializer. Activation opens the materializer GUI at the
 * block's coordinates. In func_180663_b every slot of the tile's inventory is passed to
 * func_180635_a before super runs.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.gui.GuiHandler;
import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockMaterializer extends Block {

    public BlockMaterializer() {
        super(Material.field_151573_f);
        setRegistryName("materializer");
        func_149663_c("arthmachines.materializer");
        func_149711_c(5.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityMaterializer();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The GUI opens only where field_72995_K is false, but true is returned on both sides, so
        // the click is consumed even where nothing opens.
        if (!world.field_72995_K) {
            player.openGui(ArthMachines.instance, GuiHandler.MATERIALIZER_GUI, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityMaterializer) {
            TileEntityMaterializer materializer = (TileEntityMaterializer) te;
            // The slot count is read from the handler, so the loop follows the inventory's size.
            // Empty slots are passed too. This is done before super, while the tile can still be
            // read.
            for (int i = 0; i < materializer.inventory.getSlots(); i++) {
                func_180635_a(world, pos, materializer.inventory.getStackInSlot(i));
            }
        }
        super.func_180663_b(world, pos, state);
    }
}
