/*
 * Hooks the mod into Forge's lifecycle. Class loading builds the shared network channel and the
 * creative tab. preInit registers content, seven message bindings, the forced-chunk callback and
 * two event-bus handlers, then hands off to the proxy. init lets the proxy run before recipes.
 * serverStarting adds the tick-rate command and restores a saved rate. The block constructors pass
 * CREATIVE_TAB along, and static initialisation makes it exist before preInit runs.
 */
package me.artik1279.arthmachines;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.item.ModItems;
import me.artik1279.arthmachines.loot.DungeonLootHandler;
import me.artik1279.arthmachines.network.PacketAddVelocity;
import me.artik1279.arthmachines.network.PacketLaserTurretAction;
import me.artik1279.arthmachines.network.PacketLaserTurretPlayerList;
import me.artik1279.arthmachines.network.PacketTickSync;
import me.artik1279.arthmachines.network.PacketTickrateUpdate;
import me.artik1279.arthmachines.network.PacketTpsSync;
import me.artik1279.arthmachines.network.VillagerTradeHandler;
import me.artik1279.arthmachines.proxy.CommonProxy;
import me.artik1279.arthmachines.tickrate.TickRateCommandDEV;
import me.artik1279.arthmachines.tickrate.TickRateManager;
import me.artik1279.arthmachines.tickrate.TickRateSavedData;
import me.artik1279.arthmachines.tileentity.ModTileEntities;
import me.artik1279.arthmachines.util.ChunkLoadingCallback;
import me.artik1279.arthmachines.util.RecipeRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = ArthMachines.MODID)
public class ArthMachines {
    public static final String MODID = "arthmachines";

    @Mod.Instance
    public static ArthMachines instance;

    /**
     * Forge injects an instance of one of these two classes by physical side, so code both sides
     * need belongs on CommonProxy.
     */
    @SidedProxy(clientSide = "me.artik1279.arthmachines.proxy.ClientProxy", serverSide = "me.artik1279.arthmachines.proxy.CommonProxy")
    public static CommonProxy proxy;

    public static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);

    public static final CreativeTabs CREATIVE_TAB = new CreativeTabs(MODID) {
        // The body runs when the tab is asked, not when it is built, so ModBlocks.CHRONO_CRYSTAL
        // may still be unset at class load; each call makes a new stack.
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModBlocks.CHRONO_CRYSTAL);
        }
    };

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ModBlocks.init();
        ModItems.init();
        ModTileEntities.init();

        // Discriminators 0 to 6 must match on both ends of a connection, so a new message needs
        // the next free number. The Side argument is where the handler runs: 0 to 2 and 6 on the
        // client, 3 to 5 on the server.
        NETWORK.registerMessage(PacketTpsSync.Handler.class, PacketTpsSync.class, 0, Side.CLIENT);
        NETWORK.registerMessage(PacketTickrateUpdate.Handler.class, PacketTickrateUpdate.class, 1, Side.CLIENT);
        NETWORK.registerMessage(PacketAddVelocity.Handler.class, PacketAddVelocity.class, 2, Side.CLIENT);
        NETWORK.registerMessage(PacketLaserTurretAction.Handler.class, PacketLaserTurretAction.class, 3, Side.SERVER);
        NETWORK.registerMessage(PacketLaserTurretPlayerList.Handler.class, PacketLaserTurretPlayerList.class, 4, Side.SERVER);
        // PacketTickSync is bound twice, under 5 for the server and 6 for the client, so one class
        // travels in both directions.
        NETWORK.registerMessage(PacketTickSync.Handler.class, PacketTickSync.class, 5, Side.SERVER);
        NETWORK.registerMessage(PacketTickSync.Handler.class, PacketTickSync.class, 6, Side.CLIENT);

        ForgeChunkManager.setForcedChunkLoadingCallback(instance, new ChunkLoadingCallback());
        MinecraftForge.EVENT_BUS.register(new DungeonLootHandler());
        // A class rather than an instance is registered, so only its static subscriber methods
        // receive events; DungeonLootHandler is registered as an object.
        MinecraftForge.EVENT_BUS.register(VillagerTradeHandler.class);

        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
        RecipeRegistry.registerRecipes();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new TickRateCommandDEV());

        // The data comes from the world the server returns; a null result leaves TickRateManager
        // at whatever rate it already has.
        TickRateSavedData data = TickRateSavedData.get(event.getServer().func_130014_f_());
        if (data != null) {
            TickRateManager.setTPS(data.tps);
        }
    }
}
