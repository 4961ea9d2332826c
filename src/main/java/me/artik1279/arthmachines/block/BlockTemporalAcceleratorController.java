/*
 * The controller block of a temporal accelerator structure: a facing block backed by
 * TileEntityTemporalAcceleratorController. If the used hand holds ModItems.INSTRUCTION, activation
 * toggles the controller's hologram. Otherwise it re-checks the structure and opens the GUI when
 * the structure is valid. In func_180663_b the controller's slot 0 stack goes to func_180635_a
 * before super.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.gui.GuiHandler;
import me.artik1279.arthmachines.item.ModItems;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockTemporalAcceleratorController extends Block {
    /**
     * This is the same property object BlockChronoCrystal uses, taken from BlockHorizontal, so
     * code written against that property also works here.
     */
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

    public BlockTemporalAcceleratorController() {
        super(Material.field_151573_f);
        setRegistryName("temporal_accelerator_controller");
        func_149663_c("arthmachines.temporal_accelerator_controller");
        func_149711_c(5.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // func_176203_a and func_176201_c must stay inverse through EnumFacing, so a facing saved
        // as an int reloads unchanged.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityTemporalAcceleratorController();
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // Facing comes from the placer; the clicked face, hit point and meta are ignored.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityTemporalAcceleratorController) {
            TileEntityTemporalAcceleratorController controller = (TileEntityTemporalAcceleratorController) te;
            // There is no side check before the toggle or checkStructure, so both run on client
            // and server; only opening the GUI is limited to where field_72995_K is false.
            if (player.func_184586_b(hand).func_77973_b() == ModItems.INSTRUCTION) {
                controller.toggleHologramDisplay();
            } else {
                controller.checkStructure(player);
                if (!world.field_72995_K && controller.isStructureValid()) {
                    player.openGui(ArthMachines.instance, GuiHandler.TEMPORAL_ACCELERATOR_GUI, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                }
            }
        }
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityTemporalAcceleratorController) {
            // Only slot 0 is handed out, read from the tile before super runs.
            func_180635_a(world, pos, ((TileEntityTemporalAcceleratorController) te).func_70301_a(0));
        }
        super.func_180663_b(world, pos, state);
    }
}
