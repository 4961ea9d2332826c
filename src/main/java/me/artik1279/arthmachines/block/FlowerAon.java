/*
 * A bush with a boolean ACTIVE state, stored as meta 1 or 0, that creates a TileEntityFlowerAon.
 * func_149750_m gives 12 when active and 0 otherwise. isMagicTime is a public helper that tests
 * the world's time against a night window.
 */
package me.artik1279.arthmachines.block;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.tileentity.TileEntityFlowerAon;

import net.minecraft.block.BlockBush;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class FlowerAon extends BlockBush {
    public static final PropertyBool ACTIVE = PropertyBool.func_177716_a("active");

    public FlowerAon() {
        setRegistryName("flower_aon");
        func_149663_c("arthmachines.flower_aon");
        func_149647_a(ArthMachines.CREATIVE_TAB);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(ACTIVE, false));
    }

    // Ночь: время суток от 13000 до 22999
    public boolean isMagicTime(World world) {
        // For example, a time of 37000 gives 13000 and true, while 47000 gives 23000 and false. A
        // negative time gives a negative remainder, and so false.
        long timeOfDay = world.func_72820_D() % 24000L;
        return timeOfDay >= 13000L && timeOfDay < 23000L;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, ACTIVE);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Any meta other than 1 decodes as inactive.
        return func_176223_P().func_177226_a(ACTIVE, meta == 1);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(ACTIVE) ? 1 : 0;
    }

    @Override
    public int func_149750_m(IBlockState state) {
        return state.func_177229_b(ACTIVE) ? 12 : 0;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityFlowerAon();
    }
}
