/*
 * A structure block that differs from the casing only by creating a
 * TileEntityTemporalAcceleratorFluidPort. It has no activation or removal handling of its own.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorFluidPort;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockTemporalAcceleratorFluidPort extends Block {

    public BlockTemporalAcceleratorFluidPort() {
        super(Material.field_151573_f);
        setRegistryName("temporal_accelerator_fluid_port");
        func_149663_c("arthmachines.temporal_accelerator_fluid_port");
        func_149711_c(5.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        // Each call makes a fresh tile, so each port keeps its own state.
        return new TileEntityTemporalAcceleratorFluidPort();
    }
}
