/*
 * A crystal block keeps its facing in the block state and its growth stage in a
 * TileEntityChronoCrystal. The stage moves from the placed stack into the tile, and from the tile
 * back into the dropped stack. The creative list offers one stack per stage from 0 to 2. Breaking
 * by a player is split so that drops are computed while the tile still exists.
 */
package me.artik1279.arthmachines.block;

import javax.annotation.Nullable;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.client.render.ICustomDamageOverlay;
import me.artik1279.arthmachines.tileentity.TileEntityChronoCrystal;

import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

// Форму кристалла рисует его TESR, поэтому трещины рисуются по кубу (MixinBlockRendererDispatcher)
public class BlockChronoCrystal extends BlockHorizontal implements ICustomDamageOverlay {

    public BlockChronoCrystal() {
        super(Material.field_151592_s);
        setRegistryName("chrono_crystal");
        func_149663_c("arthmachines.chrono_crystal");
        func_149711_c(1.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_185512_D, EnumFacing.NORTH));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_185512_D);
    }

    /**
     * func_176203_a and func_176201_c map facing to and from one int through EnumFacing; they must
     * stay inverse or a saved block reloads turned.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_185512_D, EnumFacing.func_176731_b(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_185512_D).func_176736_b();
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityChronoCrystal();
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The facing is derived from the placer; the clicked face, hit point and meta are ignored.
        return func_176223_P().func_177226_a(field_185512_D, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // If the tile is missing or of another type, the stage is silently left unset.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityChronoCrystal) {
            ((TileEntityChronoCrystal) te).setGrowthStage(stack.func_77960_j());
        }
    }

    // Стадии 0-2: маленький, средний, большой
    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        for (int stage = 0; stage < 3; stage++) {
            items.add(new ItemStack(this, 1, stage));
        }
    }

    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        TileEntity te = world.func_175625_s(pos);
        // A missing tile gives stage 0. Otherwise the stage becomes the third ItemStack argument,
        // the same slot the creative stacks use, so a stage-2 crystal drops as new ItemStack(this,
        // 1, 2).
        int stage = te instanceof TileEntityChronoCrystal ? ((TileEntityChronoCrystal) te).getGrowthStage() : 0;
        drops.add(new ItemStack(this, 1, stage));
    }

    // Блок убирается в harvestBlock, когда дропы уже посчитаны по tile entity
    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        // Returning true without calling super leaves the block and its tile in place while drops
        // are collected; removals without harvest still go through super.
        if (willHarvest) return true;
        return super.removedByPlayer(state, world, pos, player, willHarvest);
    }

    @Override
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack stack) {
        // super runs first, so drops are built from the live tile; the world call on pos then does
        // the removal that removedByPlayer deferred.
        super.func_180657_a(world, player, pos, state, te, stack);
        world.func_175698_g(pos);
    }
}
