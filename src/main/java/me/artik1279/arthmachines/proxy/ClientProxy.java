/*
 * Client-side setup: pre-init runs the shared pre-init and then has ModBlocks register its
 * renderers, while static event handlers feed resources into Forge's loading stages. Before the
 * block atlas is stitched, one extra crystal texture is added to it; when models are registered,
 * the mod's OBJ domain is enabled first and then every listed block item and item is bound to its
 * model through ItemModelRegistry. Blocks are turned into their item form before binding. The
 * chrono crystal is bound three times, once per metadata value, each to its own named model.
 */
package me.artik1279.arthmachines.proxy;

import me.artik1279.arthmachines.block.ModBlocks;
import me.artik1279.arthmachines.client.model.ItemModelRegistry;
import me.artik1279.arthmachines.item.ModItems;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(Side.CLIENT)
public class ClientProxy extends CommonProxy {
    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // Shared setup runs first, so renderer registration comes after whatever the common proxy
        // does.
        super.preInit(event);
        ModBlocks.registerRenderers();
    }

    @SubscribeEvent
    public static void onTextureStitch(TextureStitchEvent.Pre event) {
        // Queues the texture into the atlas during the Pre stage, so a sprite exists at that path
        // once stitching finishes.
        event.getMap().func_174942_a(new ResourceLocation("arthmachines", "blocks/chrono_crystal_big"));
    }

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        // The OBJ loader only handles models from domains it has been given, so this must come
        // before any item models of this mod are resolved.
        OBJLoader.INSTANCE.addDomain("arthmachines");

        // блочки
        registerItemModel(Item.func_150898_a(ModBlocks.ACCELERATOR_FLUID_PORT));
        // Each block is first converted to its item form with Item.func_150898_a; the
        // single-argument overload is used for blocks whose item form needs no metadata-specific
        // model.
        registerItemModel(Item.func_150898_a(ModBlocks.ACCELERATOR_RF_PORT));
        // Metadata 0, 1 and 2 of the crystal item each get a distinct model name, giving three
        // inventory looks for one block.
        registerItemModel(Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL), 0, "crystal_small");
        registerItemModel(Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL), 1, "crystal_medium");
        registerItemModel(Item.func_150898_a(ModBlocks.CHRONO_CRYSTAL), 2, "crystal_large");
        registerItemModel(Item.func_150898_a(ModBlocks.FLOWER_AON));
        registerItemModel(Item.func_150898_a(ModBlocks.RHENIUM_ORE));
        registerItemModel(Item.func_150898_a(ModBlocks.MATERIALIZER));
        registerItemModel(Item.func_150898_a(ModBlocks.LIQUID_COOLER));
        registerItemModel(Item.func_150898_a(ModBlocks.ACCELERATOR_CASING));
        registerItemModel(Item.func_150898_a(ModBlocks.ACCELERATOR_CONTROLLER));
        registerItemModel(Item.func_150898_a(ModBlocks.ACCELERATOR_GLASS));
        registerItemModel(Item.func_150898_a(ModBlocks.ACCELERATOR_CORE));
        registerItemModel(Item.func_150898_a(ModBlocks.LASER_TURRET));
        registerItemModel(Item.func_150898_a(ModBlocks.GRAVITY_MANIPULATOR));

        // итемчики
        registerItemModel(ModItems.STABILIZER_RING);
        // Plain items use the single-argument form, with no per-metadata model.
        registerItemModel(ModItems.AON_DUST);
        registerItemModel(ModItems.INSTRUCTION);
        registerItemModel(ModItems.COMPONENT_DISPLAY);
        registerItemModel(ModItems.BATTERY);
        registerItemModel(ModItems.PANEL);
        registerItemModel(ModItems.REINFORCEMENT);
        registerItemModel(ModItems.CORE);
        registerItemModel(ModItems.ELECTRICAL_CIRCUIT);
        registerItemModel(ModItems.COIL);
        registerItemModel(ModItems.DIAMOND_PROCESSOR);
        registerItemModel(ModItems.RHENIUM_INGOT);
        registerItemModel(ModItems.LASER_TURRET_UPGRADE_BLOCK_DESTRUCTION);
        registerItemModel(ModItems.LASER_TURRET_UPGRADE_DAMAGE);
        registerItemModel(ModItems.LASER_TURRET_UPGRADE_EFFICIENCY);
        registerItemModel(ModItems.LASER_TURRET_UPGRADE_RADIUS);
        registerItemModel(ModItems.LASER_TURRET_UPGRADE_SPEED);
        registerItemModel(ModItems.LASER_TURRET_UPGRADE_SECURITY);
        registerItemModel(ModItems.LASER_TURRET_UPGRADE_PORT);
        registerItemModel(ModItems.TURRET_HEAD);
    }

    /**
     * Thin forwarder so the event handler reads uniformly; the model choice is left to
     * ItemModelRegistry's default for the item.
     */
    private static void registerItemModel(Item item) {
        ItemModelRegistry.registerItemModel(item);
    }

    /**
     * Forwarder for items that need a specific model per metadata value.
     */
    private static void registerItemModel(Item item, int metadata, String modelName) {
        ItemModelRegistry.registerItemModel(item, metadata, modelName);
    }
}
