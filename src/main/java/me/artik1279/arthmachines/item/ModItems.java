/*
 * Holds one instance of each of the mod's twenty items and registers them. Every item is built
 * when the class is first loaded, either from a dedicated subclass or as a bare Item configured by
 * chained calls; seven are ItemLaserTurretUpgrade instances, one per UpgradeType. init then hands
 * every field to the Forge item registry and finally enters the rhenium ingot in the ore
 * dictionary.
 */
package me.artik1279.arthmachines.item;

import me.artik1279.arthmachines.ArthMachines;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;

/**
 * All twenty registry names set by these items are distinct strings, so no two fields claim the
 * same name.
 */
public class ModItems
{
    /*===============================================
                            Items
     ===============================================*/
    public static Item COMPONENT_DISPLAY = new ItemComponentDisplay();
    /**
     * Every field here is created during static initialization, before init can run, so the items
     * already exist when init is called.
     */
    public static Item INSTRUCTION = new ItemInstruction();
    public static Item AON_DUST = new ItemAonDust();
    /**
     * Bare Items take their names and ArthMachines.CREATIVE_TAB in one chained expression, and the
     * field keeps the value returned by the last call.
     */
    public static Item BATTERY = new Item().setRegistryName("battery").func_77655_b("arthmachines.battery").func_77637_a(ArthMachines.CREATIVE_TAB);
    public static Item PANEL = new Item().setRegistryName("heavy_duty_panel").func_77655_b("arthmachines.heavy_duty_panel").func_77637_a(ArthMachines.CREATIVE_TAB);
    public static Item REINFORCEMENT = new Item().setRegistryName("metal_reinforcement").func_77655_b("arthmachines.metal_reinforcement").func_77637_a(ArthMachines.CREATIVE_TAB);
    public static Item CORE = new Item().setRegistryName("temporal_core").func_77655_b("arthmachines.temporal_core").func_77637_a(ArthMachines.CREATIVE_TAB);
    public static Item ELECTRICAL_CIRCUIT = new Item().setRegistryName("electrical_circuit").func_77655_b("arthmachines.electrical_circuit").func_77637_a(ArthMachines.CREATIVE_TAB);
    public static Item COIL = new Item().setRegistryName("coil").func_77655_b("arthmachines.coil").func_77637_a(ArthMachines.CREATIVE_TAB);
    public static Item DIAMOND_PROCESSOR = new Item().setRegistryName("diamond_processor").func_77655_b("arthmachines.diamond_processor").func_77637_a(ArthMachines.CREATIVE_TAB);
    public static Item STABILIZER_RING = new Item().setRegistryName("stabilizer_ring").func_77655_b("arthmachines.stabilizer_ring").func_77637_a(ArthMachines.CREATIVE_TAB);
    public static Item RHENIUM_INGOT = new ItemRheniumIngot();
    public static Item TURRET_HEAD = new Item().setRegistryName("laser_turret_head").func_77655_b("arthmachines.laser_turret_head").func_77637_a(ArthMachines.CREATIVE_TAB);

    // Upgrades para Laser Turret
    public static Item LASER_TURRET_UPGRADE_DAMAGE = new ItemLaserTurretUpgrade(ItemLaserTurretUpgrade.UpgradeType.DAMAGE);
    /**
     * Each upgrade item differs only by its UpgradeType, which also fixes its registry name, here
     * laser_turret_upgrade_block_destruction.
     */
    public static Item LASER_TURRET_UPGRADE_BLOCK_DESTRUCTION = new ItemLaserTurretUpgrade(ItemLaserTurretUpgrade.UpgradeType.BLOCK_DESTRUCTION);
    public static Item LASER_TURRET_UPGRADE_RADIUS = new ItemLaserTurretUpgrade(ItemLaserTurretUpgrade.UpgradeType.RADIUS);
    public static Item LASER_TURRET_UPGRADE_EFFICIENCY = new ItemLaserTurretUpgrade(ItemLaserTurretUpgrade.UpgradeType.EFFICIENCY);
    public static Item LASER_TURRET_UPGRADE_SPEED = new ItemLaserTurretUpgrade(ItemLaserTurretUpgrade.UpgradeType.SPEED);
    public static Item LASER_TURRET_UPGRADE_SECURITY = new ItemLaserTurretUpgrade(ItemLaserTurretUpgrade.UpgradeType.SECURITY);
    public static Item LASER_TURRET_UPGRADE_PORT = new ItemLaserTurretUpgrade(ItemLaserTurretUpgrade.UpgradeType.PORT);


    /**
     * Registers exactly the twenty fields above, each once; a new item field does nothing until a
     * register line is added here. The fields are not final, so whatever each holds when init runs
     * is what gets registered.
     */
    public static void init()
    {
        // Registration order does not follow declaration order: INSTRUCTION comes before
        // COMPONENT_DISPLAY, and TURRET_HEAD, declared among the plain items, is registered last.
        ForgeRegistries.ITEMS.register(INSTRUCTION);
        ForgeRegistries.ITEMS.register(COMPONENT_DISPLAY);
        ForgeRegistries.ITEMS.register(AON_DUST);
        ForgeRegistries.ITEMS.register(BATTERY);
        ForgeRegistries.ITEMS.register(PANEL);
        ForgeRegistries.ITEMS.register(REINFORCEMENT);
        ForgeRegistries.ITEMS.register(CORE);
        ForgeRegistries.ITEMS.register(ELECTRICAL_CIRCUIT);
        ForgeRegistries.ITEMS.register(COIL);
        ForgeRegistries.ITEMS.register(DIAMOND_PROCESSOR);
        ForgeRegistries.ITEMS.register(STABILIZER_RING);
        ForgeRegistries.ITEMS.register(RHENIUM_INGOT);
        ForgeRegistries.ITEMS.register(LASER_TURRET_UPGRADE_DAMAGE);
        ForgeRegistries.ITEMS.register(LASER_TURRET_UPGRADE_BLOCK_DESTRUCTION);
        ForgeRegistries.ITEMS.register(LASER_TURRET_UPGRADE_RADIUS);
        ForgeRegistries.ITEMS.register(LASER_TURRET_UPGRADE_EFFICIENCY);
        ForgeRegistries.ITEMS.register(LASER_TURRET_UPGRADE_SPEED);
        ForgeRegistries.ITEMS.register(LASER_TURRET_UPGRADE_SECURITY);
        ForgeRegistries.ITEMS.register(LASER_TURRET_UPGRADE_PORT);
        ForgeRegistries.ITEMS.register(TURRET_HEAD);
        // The ore dictionary entry comes after the ingot's registration, so recipes that ask for
        // ingotRhenium can accept this item.
        OreDictionary.registerOre("ingotRhenium", RHENIUM_INGOT);
    }

}
