/*
 * Tests how the gravity manipulator pushes and pulls nearby entities, along with its energy
 * threshold, groups of adjacent manipulators and redstone shutdown. The helpers place a
 * manipulator directly, spawn an item a given distance east of the block at 0, 64, 0, and run
 * ticks that offer 3000 energy on the top face before each world tick, so a run never starves for
 * power. Moves are read from the entities' motion fields after a tick.
 */
package me.artik1279.arthmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import me.artik1279.arthmachines.block.BlockGravityManipulator;
import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.tileentity.TileEntityGravityManipulator;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

class GravityManipulatorTest {
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 64, 0);

    /**
     * Sets the block straight into the world, with no placer, and returns the tile entity created
     * there.
     */
    private TileEntityGravityManipulator manipulator(World world, BlockPos at) {
        world.func_175656_a(at, ModBlocks.GRAVITY_MANIPULATOR.func_176223_P());
        return (TileEntityGravityManipulator) world.func_175625_s(at);
    }

    /**
     * Always offsets from the field pos, not from a manipulator's position. item(world, 3) sits at
     * 3.5, 64.5, 0.5, three blocks east of the block's centre.
     */
    private EntityItem item(World world, double east) {
        EntityItem item = new EntityItem(world, pos.func_177958_n() + 0.5 + east, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, new ItemStack(Items.field_151166_bC));
        world.func_72838_d(item);
        return item;
    }

    /**
     * Energy goes to the one tile entity passed in, even when several manipulators stand in the
     * world.
     */
    private static void run(World world, TileEntityGravityManipulator powered, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Game.giveEnergy(powered, EnumFacing.UP, 3000);
            world.func_72835_b();
        }
    }

    @Test
    void pushesAwayThenPullsInAndThePushedPlayerGetsItOnTheClient() throws Exception {
        game.place(pos, new ItemStack(ModBlocks.GRAVITY_MANIPULATOR));
        TileEntityGravityManipulator te = (TileEntityGravityManipulator) game.world.func_175625_s(pos);
        EntityItem item = item(game.world, 3);
        // The player stands four blocks south of centre. Two fields of the player's connection are
        // set to 7 so the assertions can show that the push resets them to 0.
        game.player.func_70107_b(0.5, 64.5, 4.5);
        game.player.field_71135_a.field_147365_f = 7;
        game.player.field_71135_a.field_184346_E = 7;

        run(game.world, te, 1);
        // Push strength falls off with distance: 0.06 / 3 = 0.02 for the item 3 blocks east, and
        // 0.06 / 4 = 0.015 on the player's z motion 4 blocks south.
        assertEquals(0.06 / 3, item.field_70159_w, 1e-9);
        assertTrue(item.field_70133_I);
        assertEquals(0.06 / 4, game.player.field_70179_y, 1e-9);
        // The client player must hold the same value, so the push reaches the pushed player's
        // client within the same tick.
        assertEquals(game.player.field_70179_y, game.clientPlayer.field_70179_y, 1e-9);
        assertEquals(0, game.player.field_71135_a.field_147365_f);
        assertEquals(0, game.player.field_71135_a.field_184346_E);

        // One right-click turns REPEL into ATTRACT. The item's field is then zeroed, so the sign
        // after a single tick shows the pull back toward the block alone.
        game.rightClick(pos);
        assertEquals(BlockGravityManipulator.Mode.ATTRACT, te.getMode());
        item.field_70159_w = 0;
        run(game.world, te, 1);
        assertTrue(item.field_70159_w < 0, "pulled west");
    }

    @Test
    void belowTheEnergyThresholdNothingMovesAndATickPaidForPushes() {
        TileEntityGravityManipulator te = manipulator(game.world, pos);
        EntityItem item = item(game.world, 3);
        // One tick on 300 energy must leave the item still. After a further 300 and a second tick,
        // it must move east.
        Game.giveEnergy(te, null, 300);
        game.tick(1);
        assertEquals(0.0, item.field_70159_w);
        Game.giveEnergy(te, null, 300);
        game.tick(1);
        assertTrue(item.field_70159_w > 0.0);
    }

    @Test
    void aGroupOfTwoReachesFourBlocksFurtherAndSwitchesModeTogether() {
        TileEntityGravityManipulator first = manipulator(game.world, pos);
        // 10 blocks east is out of a single manipulator's reach, even after 20 powered ticks.
        EntityItem item = item(game.world, 10);
        run(game.world, first, 20);
        assertEquals(0.0, item.field_70159_w);

        // The first manipulator is switched to ATTRACT before the second goes to its west, and the
        // newcomer must take on the group's mode.
        game.rightClick(pos);
        TileEntityGravityManipulator second = manipulator(game.world, pos.func_177972_a(EnumFacing.WEST));
        assertEquals(BlockGravityManipulator.Mode.ATTRACT, second.getMode());
        run(game.world, first, 20);
        // Only the first member is given energy, yet the pair now pulls the item at 10 blocks. By
        // the test's name and message, one reaches 8 and two reach 12.
        assertTrue(item.field_70159_w < 0, "a group of two reaches 12 blocks");

        // Clicking the second member flips the whole group, so both are back to REPEL.
        game.rightClick(pos.func_177972_a(EnumFacing.WEST));
        assertEquals(BlockGravityManipulator.Mode.REPEL, first.getMode());
        assertEquals(BlockGravityManipulator.Mode.REPEL, second.getMode());
    }

    @Test
    void aManipulatorPoweredByRedstoneDisablesItsWholeGroup() {
        BlockPos powered = pos.func_177972_a(EnumFacing.WEST);
        // A world whose overridden check returns true only for the west neighbour, the member the
        // test treats as redstone-powered.
        World world = new World(false) {
            @Override
            public boolean func_175640_z(BlockPos at) {
                return at.equals(powered);
            }
        };
        TileEntityGravityManipulator te = manipulator(world, pos);
        manipulator(world, powered);
        world.func_175656_a(powered.func_177984_a(), Blocks.field_150348_b.func_176223_P());
        EntityItem item = item(world, 3);
        // Five ticks with energy still leave the item unmoved. The unpowered member reports it
        // should not be active, so power on one member stops the whole group.
        run(world, te, 5);
        assertEquals(0.0, item.field_70159_w);
        assertFalse(te.shouldBeActive());
    }
}
