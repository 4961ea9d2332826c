/*
 * An ore block that needs a pickaxe of harvest level 3 or higher. Its pick-block result is always
 * a plain one-item stack of ModBlocks.RHENIUM_ORE.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class BlockRheniumOre extends Block {

    public BlockRheniumOre () {
        super( Material.field_151576_e );
        setRegistryName("rhenium_ore");
        func_149663_c("arthmachines.rhenium_ore");
        func_149711_c(10.0F);
        func_149752_b(15.0F);
        func_149647_a(ArthMachines.CREATIVE_TAB);
        setHarvestLevel("pickaxe", 3);
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        // State, target, world and player are ignored. The block is read from ModBlocks rather
        // than using this, so ModBlocks must already hold it.
        return new ItemStack(ModBlocks.RHENIUM_ORE);
    }

}
