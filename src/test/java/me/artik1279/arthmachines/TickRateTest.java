/*
 * Runs tickrate commands as the player through the server's command handling and reads each reply
 * from the chat. It then checks the rate held by TickRateManager and by the world's
 * TickRateSavedData, including an NBT round trip, a restart from saved data, and the tick lengths
 * that follow from a rate.
 */
package me.artik1279.arthmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import me.artik1279.arthmachines.tickrate.TickRateManager;
import me.artik1279.arthmachines.tickrate.TickRateSavedData;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Loader;

class TickRateTest {
    private final Game game = new Game();

    /**
     * Reads only the newest chat line, so the command must have posted one or the lookup at index
     * -1 fails.
     */
    private String run(String command) {
        game.server.func_71187_D().func_71556_a(game.player, command);
        return game.player.chat.get(game.player.chat.size() - 1).func_150254_d();
    }

    @Test
    void tickrateSetsSharesAndStoresTheRate() {
        assertEquals("Success.", run("/tickrate 40"));
        assertEquals(40.0F, TickRateManager.getTPS());
        assertEquals(40.0F, TickRateSavedData.get(game.world).tps);
    }

    @Test
    void aWrongArgumentCountGetsTheUsageAndABadRateAnError() {
        assertEquals("/tickrate <tps>", run("/tickrate"));
        assertEquals("/tickrate <tps>", run("/tickrate 40 50"));
        assertEquals("Error", run("/tickrate abc"));
        // 0.1 is a number yet still an error; after these calls the rate must still read 20.
        assertEquals("Error", run("/tickrate 0.1"));
        assertEquals(20.0F, TickRateManager.getTPS());
    }

    @Test
    void theStoredRateSurvivesNbtAndAServerStartsAtIt() {
        TickRateSavedData saved = new TickRateSavedData();
        saved.tps = 60.0F;
        TickRateSavedData loaded = new TickRateSavedData();
        loaded.func_76184_a(saved.func_189551_b(new NBTTagCompound()));
        assertEquals(60.0F, loaded.tps);

        MinecraftServer restarted = new MinecraftServer();
        restarted.func_130014_f_().func_175693_T().func_75745_a("tickrate", loaded);
        Loader.startServer(restarted);
        assertEquals(60.0F, TickRateManager.getTPS());
    }

    @Test
    void aTickLastsAThousandMillisecondsOverTheRate() {
        TickRateManager.setTPS(40.0F);
        // 1000 / 40 = 25 ms, as a long and as a float.
        assertEquals(25L, TickRateManager.getMsPerTick());
        assertEquals(25.0F, TickRateManager.getTickLength());
        TickRateManager.setTPS(0.0F);
        // A rate of 0 must give 50 ms, the 1000 / 20 length of 20 ticks a second.
        assertEquals(50L, TickRateManager.getMsPerTick());
    }
}
