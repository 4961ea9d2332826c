/*
 * A turret block backed by TileEntityLaserTurret. The placing player becomes its owner. Activation
 * opens the turret GUI, with an owner check when a security upgrade is fitted. In func_180663_b
 * the five upgrade stacks go to func_180635_a before the super call.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.gui.GuiHandler;
import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockLaserTurret extends Block {

    public BlockLaserTurret() {
        super(Material.field_151573_f);
        setRegistryName("laser_turret");
        func_149663_c("arthmachines.laser_turret");
        func_149711_c(5.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityLaserTurret();
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity te = world.func_175625_s(pos);
        // Only players become owners; any other placer leaves the owner as the tile had it.
        if (te instanceof TileEntityLaserTurret && placer instanceof EntityPlayer) {
            ((TileEntityLaserTurret) te).setOwner(placer.func_110124_au());
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) return true;

        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityLaserTurret) {
            TileEntityLaserTurret turret = (TileEntityLaserTurret) te;
            // Without the security upgrade anyone may open the GUI; with it, only a player whose
            // func_110124_au() value equals getOwnerUUID(). Other players get nothing, but true is
            // still returned, so the click is consumed.
            if (!turret.hasSecurityUpgrade() || player.func_110124_au().equals(turret.getOwnerUUID())) {
                player.openGui(ArthMachines.instance, GuiHandler.LASER_TURRET_GUI, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
        }
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityLaserTurret) {
            // The fixed bound assumes getUpgradeStack accepts indexes 0 to 4. This runs before
            // super, while the tile is still read from the world.
            for (int i = 0; i < 5; i++) {
                func_180635_a(world, pos, ((TileEntityLaserTurret) te).getUpgradeStack(i));
            }
        }
        super.func_180663_b(world, pos, state);
    }
}
