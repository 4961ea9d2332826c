package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockTemporalAcceleratorGlass extends Block {

    public BlockTemporalAcceleratorGlass() {
        super(Material.field_151592_s);
        setRegistryName("temporal_accelerator_glass");
        func_149663_c("arthmachines.temporal_accelerator_glass");
        func_149711_c(1.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
    }
}
