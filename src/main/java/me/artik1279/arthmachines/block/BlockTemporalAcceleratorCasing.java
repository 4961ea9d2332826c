/*
 * A plain structure block with no tile entity and no overrides, registered as
 * temporal_accelerator_casing in the mod's creative tab.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockTemporalAcceleratorCasing extends Block {

    public BlockTemporalAcceleratorCasing() {
        super(Material.field_151573_f);
        setRegistryName("temporal_accelerator_casing");
        func_149663_c("arthmachines.temporal_accelerator_casing");
        func_149711_c(5.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
    }
}
