/*
 * Checks the mod's client-side behaviour: the renderer bound to each of six tile entity classes,
 * the crystal and instruction item models and one sprite, the materializer's loop sound, the
 * controller hologram's draw count and the turret's beam. Most tests first change state in the
 * server world, then copy the block and its tile entity to the client world with Game.sync. Draws
 * and vertices on the shared Tessellator are measured as differences from a reading taken just
 * before, because those counters keep growing from one render to the next.
 */
package me.artik1279.arthmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.client.audio.SoundMaterializer;
import me.artik1279.arthmachines.client.render.TESRChronoCrystal;
import me.artik1279.arthmachines.client.render.TESRLaserTurret;
import me.artik1279.arthmachines.client.render.TESRLiquidCooler;
import me.artik1279.arthmachines.client.render.TESRMaterializer;
import me.artik1279.arthmachines.client.render.TESRTemporalAcceleratorController;
import me.artik1279.arthmachines.client.render.TESRTemporalAcceleratorCore;
import me.artik1279.arthmachines.item.ModItems;
import me.artik1279.arthmachines.tileentity.TileEntityChronoCrystal;
import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;
import me.artik1279.arthmachines.tileentity.TileEntityLiquidCooler;
import me.artik1279.arthmachines.tileentity.TileEntityMaterializer;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorCore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;

class ClientSideTest {
    /**
     * A field initializer, so JUnit 5's new instance per test method gives each test its own Game
     * and server.
     */
    private final Game game = new Game();
    private final BlockPos pos = new BlockPos(0, 64, 0);

    @Test
    void theSixRenderersAreBoundToTheirTileEntities() {
        // The dispatcher is global, so these bindings come from the client-side loading that the
        // Game constructor runs.
        TileEntityRendererDispatcher dispatcher = TileEntityRendererDispatcher.field_147556_a;
        assertInstanceOf(TESRChronoCrystal.class, dispatcher.func_147546_a(TileEntityChronoCrystal.class));
        assertInstanceOf(TESRMaterializer.class, dispatcher.func_147546_a(TileEntityMaterializer.class));
        assertInstanceOf(TESRLiquidCooler.class, dispatcher.func_147546_a(TileEntityLiquidCooler.class));
        assertInstanceOf(TESRTemporalAcceleratorCore.class, dispatcher.func_147546_a(TileEntityTemporalAcceleratorCore.class));
        assertInstanceOf(TESRTemporalAcceleratorController.class, dispatcher.func_147546_a(TileEntityTemporalAcceleratorController.class));
        assertInstanceOf(TESRLaserTurret.class, dispatcher.func_147546_a(TileEntityLaserTurret.class));
    }

    @Test
    void eachCrystalStageHasItsItemModelAndTheBigCrystalItsSprite() {
        Item crystal = Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL);
        String[] models = {"crystal_small", "crystal_medium", "crystal_large"};
        // Stages 0, 1 and 2 are item metadata values, mapped in array order. Stage 1, for example,
        // must give arthmachines:crystal_medium#inventory.
        for (int stage = 0; stage < 3; stage++) {
            assertEquals("arthmachines:" + models[stage] + "#inventory", String.valueOf(ModelLoader.getCustomModelResourceLocation(crystal, stage)));
        }
        // The instruction item has a single model, at metadata 0.
        assertEquals("arthmachines:instruction#inventory", String.valueOf(ModelLoader.getCustomModelResourceLocation(ModItems.INSTRUCTION, 0)));
        // The sprite is looked up in the texture map by name and must come back carrying that same
        // name.
        assertEquals("arthmachines:blocks/chrono_crystal_big",
                Minecraft.func_71410_x().func_147117_R().func_110572_b("arthmachines:blocks/chrono_crystal_big").func_94215_i());
    }

    @Test
    void aWorkingMaterializerPlaysItsLoopOnTheClient() {
        game.world.func_175656_a(pos, ModBlocks.MATERIALIZER.func_176223_P());
        TileEntityMaterializer server = (TileEntityMaterializer) game.world.func_175625_s(pos);
        NBTTagCompound tag = server.func_189515_b(new NBTTagCompound());
        // The tile entity is saved to a tag, the Mass entry is set to 10,000 and the tag is loaded
        // back. This sets the value through the same path a world load uses, with no setter
        // needed.
        tag.func_74768_a("Mass", 10_000);
        server.func_145839_a(tag);
        // 2000 energy is offered on the top face. After one tick, progress must be exactly 1.
        Game.giveEnergy(server, EnumFacing.UP, 2000);
        game.tick(1);
        assertEquals(1, server.getProgress());

        // The client copy has to get the server's state through the sync and then tick once in the
        // client world before the sound manager's playing list holds a SoundMaterializer.
        game.sync(pos);
        game.clientWorld.func_72835_b();
        assertTrue(Minecraft.func_71410_x().func_147118_V().playing.stream().anyMatch(sound -> sound instanceof SoundMaterializer));
    }

    @Test
    void theControllerRendererDrawsEachMissingBlockWhileTheHologramIsOn() {
        // The controller is placed with the Instruction held. rightClick runs on the client world
        // first and then on the server, and the sync afterwards brings the server's state over.
        game.place(pos, new ItemStack(ModBlocks.ACCELERATOR_CONTROLLER));
        game.hold(new ItemStack(ModItems.INSTRUCTION));
        game.rightClick(pos);
        TileEntityTemporalAcceleratorController client = (TileEntityTemporalAcceleratorController) game.sync(pos);
        Tessellator tessellator = Tessellator.func_178181_a();

        int before = tessellator.draws;
        TileEntityRendererDispatcher.field_147556_a.func_147546_a(TileEntityTemporalAcceleratorController.class).func_192841_a(client, 0, 0, 0, 0.0F, -1, 1.0F);
        // With only the controller standing, one render of the client copy must make exactly 112
        // draws.
        assertEquals(112, tessellator.draws - before);

        // A second right-click with the Instruction turns the hologram off, so the same render
        // call must draw nothing.
        game.rightClick(pos);
        client = (TileEntityTemporalAcceleratorController) game.sync(pos);
        before = tessellator.draws;
        TileEntityRendererDispatcher.field_147556_a.func_147546_a(TileEntityTemporalAcceleratorController.class).func_192841_a(client, 0, 0, 0, 0.0F, -1, 1.0F);
        assertEquals(0, tessellator.draws - before);
    }

    @Test
    void aFiringTurretInTheClientWorldGetsABeam() {
        game.world.func_175656_a(pos, ModBlocks.LASER_TURRET.func_176223_P());
        TileEntityLaserTurret turret = (TileEntityLaserTurret) game.world.func_175625_s(pos);
        // The target from LaserTurretTest stands at 4.5, 64, 0.5, four blocks east of the turret's
        // centre.
        LaserTurretTest.Giant zombie = new LaserTurretTest.Giant(game.world);
        zombie.func_70107_b(4.5, 64, 0.5);
        game.world.func_72838_d(zombie);
        // Energy is fed and the world ticked up to 40 times. The loop stops as soon as the turret
        // reports firing, so the exact number of ticks is not fixed.
        for (int i = 0; i < 40 && !turret.isFiring(); i++) {
            Game.giveEnergy(turret, null, 1000);
            game.tick(1);
        }
        // Copies the firing turret's block and tile entity into the client world before the render
        // event is posted.
        game.sync(pos);

        Tessellator tessellator = Tessellator.func_178181_a();
        int draws = tessellator.draws, vertices = tessellator.func_178180_c().vertices;
        // The beam comes from the world-last render event rather than from a tile entity renderer.
        // One event at partial tick 0.5 must add exactly one draw with 8 vertices.
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0.5F));
        assertEquals(1, tessellator.draws - draws);
        assertEquals(8, tessellator.func_178180_c().vertices - vertices);
    }
}
