/*
 * Declares the accelerator's glass block under the registry name temporal_accelerator_glass, with
 * no tile entity, drawn in the cutout layer.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockRenderLayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockTemporalAcceleratorGlass extends Block {

    public BlockTemporalAcceleratorGlass() {
        super(Material.field_151592_s);
        setRegistryName("temporal_accelerator_glass");
        func_149663_c("arthmachines.temporal_accelerator_glass");
        func_149711_c(1.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        // Cutout drawing keeps or drops each texture pixel whole, without blending. @SideOnly
        // strips this method from the server, so only client code may call it.
        return BlockRenderLayer.CUTOUT;
    }
}
