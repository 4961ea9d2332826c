// Stand-in for Minecraft 1.12.2's ItemBlock (the game is not here): the item of a block, which places it.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block func_179223_d() {
        return field_150939_a;
    }

    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return field_150939_a.func_149739_a();
    }

    @Override
    public CreativeTabs func_77640_w() {
        return field_150939_a.func_149708_J();
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) field_150939_a.func_149666_a(tab, items);
    }

    /** Places the block of the held stack against the clicked face (or into the clicked air), as the player's right-click does. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Only air is replaced here; Minecraft also places into replaceable blocks such as tall
        // grass.
        if (world.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        // Unlike Minecraft, edit rights and entities in the way are not checked.
        if (stack.func_190926_b() || world.func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) return EnumActionResult.FAIL;
        IBlockState state = field_150939_a.func_180642_a(world, pos, facing, hitX, hitY, hitZ, stack.func_77960_j(), player);
        if (!world.func_180501_a(pos, state, 11)) return EnumActionResult.FAIL;
        field_150939_a.func_180633_a(world, pos, state, player, stack);
        // A cancelled event undoes nothing here; Forge restores the block.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, pos));
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
