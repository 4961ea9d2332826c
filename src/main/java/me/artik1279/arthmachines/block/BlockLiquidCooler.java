/*
 * A machine block whose only behaviour of its own is to create a TileEntityLiquidCooler;
 * everything else is left to that tile and inherited Block code.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.tileentity.TileEntityLiquidCooler;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockLiquidCooler extends Block {

    public BlockLiquidCooler() {
        super(Material.field_151573_f);
        setRegistryName("liquid_cooler");
        func_149663_c("arthmachines.liquid_cooler");
        func_149711_c(5.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        // Each call builds a new tile, so no state is shared between placed blocks.
        return new TileEntityLiquidCooler();
    }
}
