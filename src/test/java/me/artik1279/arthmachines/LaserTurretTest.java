/*
 * Exercises the laser turret end to end through the Game harness. A turret is placed at a fixed
 * position, entities are spawned around it, and run feeds energy from below before every tick, so
 * power never limits targeting. The tests cover which entities become targets by mode and player
 * list, blocking by blocks and burning through them with an upgrade, range and pitch limits, and a
 * block-burning toggle kept through NBT, client sync and the GUI. They also cover GUI input and
 * owner-only access under the security upgrade. JUnit builds a new instance per test, so each test
 * starts with a fresh Game and turret.
 */
package me.artik1279.arthmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.container.ContainerLaserTurret;
import me.artik1279.arthmachines.gui.GuiInput;
import me.artik1279.arthmachines.gui.GuiLaserTurret;
import me.artik1279.arthmachines.item.ModItems;
import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

class LaserTurretTest {
    private final Game game = new Game();
    /**
     * The spawn coordinates below are measured from this block; for example, x 4.5 puts an entity
     * four blocks along x from the turret's centre at 0.5.
     */
    private final BlockPos pos = new BlockPos(0, 64, 0);

    /**
     * Implements IMob so it falls in the hostile group that the default mode attacks, unlike the
     * villager used later.
     */
    static class Zombie extends EntityLivingBase implements IMob {
        Zombie(World world) {
            super(world);
        }
    }

    /**
     * Its override returns 1000, the same figure the block-burning test compares against to show
     * the beam still reached it after boring through.
     */
    static class Giant extends Zombie {
        Giant(World world) {
            super(world);
        }

        @Override
        public float func_110138_aP() {
            return 1000.0F;
        }
    }

    /**
     * Applies the coordinates before adding the entity to the world, and returns it with its own
     * static type so callers can keep a Zombie reference.
     */
    private <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.func_70107_b(x, y, z);
        game.world.func_72838_d(entity);
        return entity;
    }

    /**
     * The cast assumes that placing the stack created a TileEntityLaserTurret at pos.
     */
    private TileEntityLaserTurret placeTurret() {
        game.place(pos, new ItemStack(ModBlocks.LASER_TURRET));
        return (TileEntityLaserTurret) game.world.func_175625_s(pos);
    }

    /**
     * Pushes 1000 energy in through the DOWN face before each single tick, so a caller looping
     * run(turret, 1) can stop on the very tick firing begins.
     */
    private void run(TileEntityLaserTurret turret, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Game.giveEnergy(turret, EnumFacing.DOWN, 1000);
            game.tick(1);
        }
    }

    /**
     * The owner stands on the opposite side from the zombie; the last assertion requires the
     * owner's value to still be 20 after ALL mode has run.
     */
    @Test
    void burnsAHostileMobAndNeverItsOwner() {
        TileEntityLaserTurret turret = placeTurret();
        game.player.func_70107_b(-1.5, 64, 0.5);
        Zombie zombie = spawn(new Zombie(game.world), 4.5, 64, 0.5);

        // Acquisition is not immediate, so this polls up to 40 ticks and exits on the first firing
        // tick, before the damage checks.
        for (int i = 0; i < 40 && !turret.isFiring(); i++) run(turret, 1);
        assertTrue(turret.isFiring());
        assertSame(zombie, turret.getCurrentTarget());
        assertTrue(zombie.func_110143_aJ() < 20.0F);
        assertTrue(zombie.func_70027_ad());

        // Switching to PEACEFUL_MOBS must drop the hostile target and stop firing within one tick.
        turret.setTargetMode(TileEntityLaserTurret.TargetMode.PEACEFUL_MOBS.getId());
        run(turret, 1);
        assertNull(turret.getCurrentTarget());
        assertFalse(turret.isFiring());

        // Ten ticks in ALL mode are enough to kill the burning zombie; with the owner still
        // nearby, the target must then be empty.
        turret.setTargetMode(TileEntityLaserTurret.TargetMode.ALL.getId());
        run(turret, 10);
        assertFalse(zombie.func_70089_S());
        assertNull(turret.getCurrentTarget());
        assertFalse(turret.isFiring());
        assertEquals(20.0F, game.player.func_110143_aJ());
    }

    /**
     * Positions are relative to a 176 by 200 panel centred on screen; a 427 by 240 screen gives x
     * 125 and y 20.
     */
    @Test
    void theGuiCyclesTheModeAndClosingItSendsThePlayerList() throws Exception {
        TileEntityLaserTurret turret = placeTurret();
        game.player.func_70107_b(0.5, 64, 2.5);
        game.rightClick(pos);
        assertInstanceOf(ContainerLaserTurret.class, game.player.field_71070_bA);
        GuiLaserTurret gui = assertInstanceOf(GuiLaserTurret.class, Minecraft.func_71410_x().field_71462_r);
        int x = (gui.field_146294_l - 176) / 2, y = (gui.field_146295_m - 200) / 2;

        // Three clicks take the mode from its start to PLAYERS, and one later click takes PLAYERS
        // to ALL_MOBS, which pins the cycle order.
        for (int i = 0; i < 3; i++) GuiInput.click(gui, x + 30, y + 20);
        assertEquals(TileEntityLaserTurret.TargetMode.PLAYERS, turret.getTargetMode());
        // Draws once in PLAYERS mode; the following click flips the list from its default
        // blacklist to a whitelist.
        gui.func_73863_a(x, y, 0.0F);
        GuiInput.click(gui, x + 62, y + 52);
        assertFalse(turret.isBlackList());

        GuiInput.click(gui, x + 46, y + 77);
        // Some characters go in with key code 18 instead of 0, and the screen must stay open
        // through them; Enter then commits, and character 27 with code 1 closes.
        for (char c : "Bob,Eve".toCharArray()) GuiInput.type(gui, c, Character.toLowerCase(c) == 'e' ? 18 : 0);
        assertSame(gui, Minecraft.func_71410_x().field_71462_r);
        GuiInput.type(gui, '\r', 28);
        GuiInput.type(gui, (char) 27, 1);
        assertNull(Minecraft.func_71410_x().field_71462_r);
        assertEquals("Bob,Eve", turret.getPlayerListString());
        assertFalse(turret.isBlackList());

        // Reopening, cycling once and closing must store the new mode and leave the saved player
        // list untouched.
        game.rightClick(pos);
        gui = (GuiLaserTurret) Minecraft.func_71410_x().field_71462_r;
        GuiInput.click(gui, x + 30, y + 20);
        GuiInput.type(gui, (char) 27, 1);
        assertEquals(TileEntityLaserTurret.TargetMode.ALL_MOBS, turret.getTargetMode());
        assertEquals("Bob,Eve", turret.getPlayerListString());
    }

    /**
     * The villager is well within reach, so an empty target after 20 powered ticks comes from mode
     * filtering, not distance.
     */
    @Test
    void aPeacefulMobIsIgnoredInHostileMode() {
        TileEntityLaserTurret turret = placeTurret();
        spawn(new EntityVillager(game.world), 4.5, 64, 0.5);
        run(turret, 20);
        assertNull(turret.getCurrentTarget());
        assertFalse(turret.isFiring());
    }

    @Test
    void aBlockInTheWayStopsItUnlessItCanBurnThroughBlocks() {
        TileEntityLaserTurret turret = placeTurret();
        // Two stacked blocks at x 3 stand between the turret and a Giant at x 6.5; without the
        // upgrade, no target is taken in 20 ticks.
        BlockPos low = new BlockPos(3, 64, 0), high = new BlockPos(3, 65, 0);
        game.world.func_175656_a(low, Blocks.field_150348_b.func_176223_P());
        game.world.func_175656_a(high, Blocks.field_150348_b.func_176223_P());
        Zombie zombie = spawn(new Giant(game.world), 6.5, 64, 0.5);
        run(turret, 20);
        assertNull(turret.getCurrentTarget());

        turret.setUpgradeStack(0, new ItemStack(ModItems.LASER_TURRET_UPGRADE_BLOCK_DESTRUCTION));
        for (int i = 0; i < 40 && !turret.isFiring(); i++) run(turret, 1);
        int energy = turret.getEnergyStored();
        // A bare tick with no energy fed, so the 750 drop is exactly one firing tick's cost.
        game.tick(1);
        assertEquals(750, energy - turret.getEnergyStored());
        // After 50 more ticks, only the upper block is gone and the lower one stands, and the
        // Giant has taken damage.
        run(turret, 50);
        assertSame(Blocks.field_150350_a, game.world.func_180495_p(high).func_177230_c());
        assertSame(Blocks.field_150348_b, game.world.func_180495_p(low).func_177230_c());
        assertTrue(zombie.func_110143_aJ() < 1000.0F);
    }

    @Test
    void aBlacklistShootsOnlyTheListedPlayersAndAWhitelistAllButThem() {
        TileEntityLaserTurret turret = placeTurret();
        EntityPlayerMP listed = new EntityPlayerMP(game.world, "Alex");
        EntityPlayerMP other = new EntityPlayerMP(game.world, "Bob");
        turret.setTargetMode(TileEntityLaserTurret.TargetMode.PLAYERS.getId());
        turret.setPlayerListString("Alex, Kim");
        // Blacklist is the default, so listed names are shot; toggling makes the list a whitelist
        // that spares them.
        assertTrue(turret.shouldTargetPlayer(listed));
        assertFalse(turret.shouldTargetPlayer(other));
        turret.toggleListType();
        assertFalse(turret.shouldTargetPlayer(listed));
        assertTrue(turret.shouldTargetPlayer(other));
    }

    @Test
    void aTargetOutOfRangeOrOutOfThePitchRangeIsDropped() {
        TileEntityLaserTurret turret = placeTurret();
        Zombie zombie = spawn(new Giant(game.world), 4.5, 64, 0.5);
        run(turret, 20);
        assertSame(zombie, turret.getCurrentTarget());

        // Twenty blocks out, the target must be dropped in a single tick.
        zombie.func_70107_b(20.5, 64, 0.5);
        run(turret, 1);
        assertNull(turret.getCurrentTarget());

        // Only six blocks down and one across, yet outside the allowed pitch, so it is neither
        // targeted nor fired at.
        zombie.func_70107_b(1.5, 58, 0.5);
        run(turret, 5);
        assertNull(turret.getCurrentTarget());
        assertFalse(turret.isFiring());

        BlockPos high = new BlockPos(3, 65, 0);
        game.world.func_175656_a(new BlockPos(3, 64, 0), Blocks.field_150348_b.func_176223_P());
        game.world.func_175656_a(high, Blocks.field_150348_b.func_176223_P());
        turret.setUpgradeStack(0, new ItemStack(ModItems.LASER_TURRET_UPGRADE_BLOCK_DESTRUCTION));
        zombie.func_70107_b(6.5, 64, 0.5);
        run(turret, 1);
        assertSame(zombie, turret.getCurrentTarget());
        // Once the target leaves, 60 more ticks must leave the upper block standing, so burning
        // stops without a target.
        zombie.func_70107_b(30.5, 64, 0.5);
        run(turret, 60);
        assertNull(turret.getCurrentTarget());
        assertSame(Blocks.field_150348_b, game.world.func_180495_p(high).func_177230_c());
    }

    @Test
    void turningBlockBurningOffHoldsThroughASaveASyncAndTheGui() {
        TileEntityLaserTurret turret = placeTurret();
        turret.setUpgradeStack(0, new ItemStack(ModItems.LASER_TURRET_UPGRADE_BLOCK_DESTRUCTION));
        assertTrue(turret.isBlockDestructionEnabled());
        // The disabled flag is checked after an NBT round trip into a fresh tile entity, on the
        // synced client copy, and after opening the GUI, which must not reset it.
        turret.toggleBlockDestruction();
        TileEntityLaserTurret loaded = new TileEntityLaserTurret();
        loaded.func_145839_a(turret.func_189515_b(new NBTTagCompound()));
        assertFalse(loaded.isBlockDestructionEnabled());
        assertFalse(((TileEntityLaserTurret) game.sync(pos)).isBlockDestructionEnabled());
        game.player.func_70107_b(0.5, 64, 2.5);
        game.rightClick(pos);
        assertFalse(turret.isBlockDestructionEnabled());
    }

    @Test
    void withTheSecurityUpgradeOnlyTheOwnerGetsTheGui() {
        TileEntityLaserTurret turret = placeTurret();
        turret.setUpgradeStack(0, new ItemStack(ModItems.LASER_TURRET_UPGRADE_SECURITY));
        EntityPlayerMP stranger = new EntityPlayerMP(game.world, "Alex");
        // Calling the block's activation directly for a stranger must not open a container, while
        // the placing player still gets one.
        ModBlocks.LASER_TURRET.func_180639_a(game.world, pos, game.world.func_180495_p(pos), stranger, null, EnumFacing.UP, 0, 0, 0);
        assertNull(stranger.field_71070_bA);
        game.rightClick(pos);
        assertInstanceOf(ContainerLaserTurret.class, game.player.field_71070_bA);
    }

    @Test
    void anotherPlayersScreenChangesNothingOnceTheOwnerSecuresTheTurret() throws Exception {
        TileEntityLaserTurret turret = placeTurret();
        // The GUI opens for the placing player before the security upgrade goes in; the toggle and
        // list edits sent afterwards must be refused, leaving the blacklist and "Kim".
        turret.setOwner(new EntityPlayerMP(game.world, "Alex").func_110124_au());
        turret.setTargetMode(TileEntityLaserTurret.TargetMode.PLAYERS.getId());
        turret.setPlayerListString("Kim");
        game.player.func_70107_b(0.5, 64, 2.5);
        game.rightClick(pos);
        GuiLaserTurret gui = (GuiLaserTurret) Minecraft.func_71410_x().field_71462_r;
        int x = (gui.field_146294_l - 176) / 2, y = (gui.field_146295_m - 200) / 2;
        turret.setUpgradeStack(0, new ItemStack(ModItems.LASER_TURRET_UPGRADE_SECURITY));
        GuiInput.click(gui, x + 62, y + 52);
        GuiInput.click(gui, x + 46, y + 77);
        GuiInput.type(gui, 'B', 0);
        GuiInput.type(gui, '\r', 28);
        GuiInput.type(gui, (char) 27, 1);
        assertTrue(turret.isBlackList());
        assertEquals("Kim", turret.getPlayerListString());
    }
}
