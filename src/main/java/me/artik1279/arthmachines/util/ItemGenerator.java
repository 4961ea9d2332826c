package me.artik1279.arthmachines.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Utility class for generating random items from the game.
 */
public class ItemGenerator {


    /**
     * Built lazily and kept until reloadValidItems clears it; null means not built yet, while an
     * empty list means built with nothing usable.
     */
    private static List<ItemStack> validItems = null;
    private static final Set<String> BLACKLIST = new HashSet<>();

    static {
        BLACKLIST.add("minecraft:command_block");
        BLACKLIST.add("minecraft:chain_command_block");
        BLACKLIST.add("minecraft:repeating_command_block");
        BLACKLIST.add("minecraft:command_block_minecart");
        BLACKLIST.add("minecraft:barrier");
        BLACKLIST.add("minecraft:structure_block");
        BLACKLIST.add("minecraft:structure_void");
        BLACKLIST.add("minecraft:bedrock");
    }

    /**
     * Initialize the list of valid items from all creative tabs.
     * This is done lazily on first use.
     */
    private static void initializeValidItems() {
        if (validItems != null) {
            return; // Already initialized
        }

        validItems = new ArrayList<>();
        Set<String> seen = new HashSet<>();

        // Iterate through all creative tabs
        for (CreativeTabs tab : CreativeTabs.field_78032_a) {
            // These two tabs and the hotbar tab are excluded from the scan.
            if (tab == CreativeTabs.field_78027_g || tab == CreativeTabs.field_78036_m) {
                continue;
            }
            if (tab.func_78013_b().equals("hotbar")) {
                continue;
            }

            NonNullList<ItemStack> tabItems = NonNullList.func_191196_a();

            // A failure in one item only skips that item, but a failure outside the per-item catch
            // drops the whole tab, including items already collected from it.
            try {
                // Get all items in the tab
                for (Item item : ForgeRegistries.ITEMS.getValues()) {
                    try {
                        item.func_150895_a(tab, tabItems);
                    } catch (Exception e) {
                        // Some items might throw exceptions, skip them
                    }
                }
            } catch (Exception e) {
                // Skip this tab if there's an error
                continue;
            }

            for (ItemStack stack : tabItems) {
                if (!isValidItem(stack)) {
                    continue;
                }

                // The same variant can appear in several tabs, so entries are deduplicated by key.
                String key = getItemKey(stack);
                if (seen.contains(key)) {
                    continue; // Already added this item variant
                }
                seen.add(key);

                // Add a copy with size 1
                ItemStack copy = stack.func_77946_l();
                // Templates are stored at size 1; generateRandomItem sets the real count.
                copy.func_190920_e(1);
                validItems.add(copy);
            }
        }

        System.out.println("[ArthMachines] Initialized " + validItems.size() + " valid items for Materializer");
    }

    /**
     * Get a unique key for an item+damage+nbt combination.
     */
    private static String getItemKey(ItemStack stack) {
        // The key joins registry name, damage and NBT, e.g. "minecraft:stone@0" with no NBT.
        String key = stack.func_77973_b().getRegistryName().toString();
        key += "@" + stack.func_77960_j(); // Add damage value

        if (stack.func_77942_o()) {
            key += "#" + stack.func_77978_p().toString(); // Add NBT
        }

        return key;
    }

    /**
     * Check if an item is valid for the materializer.
     */
    private static boolean isValidItem(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false; // Empty stack
        }

        Item item = stack.func_77973_b();
        if (item.getRegistryName() == null) {
            return false; // No registry name
        }

        String id = item.getRegistryName().toString();
        if (BLACKLIST.contains(id)) return false;

        // Skip air
        if (item == Items.field_190931_a) {
            return false;
        }

        // Try to get the item's name to verify it works
        try {
            // Both calls are made here so an item that throws on them never reaches
            // generateRandomItem, which reads max stack size.
            stack.func_82833_r();
            stack.func_77976_d(); // Get max stack size
        } catch (Exception e) {
            return false; // Item is causing issues
        }

        return true;
    }

    /**
     * Generate a random item with random damage, stack size and possibly an enchantment.
     * Falls back to stone if no valid items are available.
     *
     * @param rand  Random instance to use
     * @return A random ItemStack
     */
    public static ItemStack generateRandomItem(Random rand) {
        initializeValidItems();

        if (validItems == null || validItems.isEmpty()) {
            return new ItemStack(Blocks.field_150348_b);
        }

        // Get a random item
        ItemStack template = validItems.get(rand.nextInt(validItems.size()));
        ItemStack result = template.func_77946_l();

        // Apply damage if the item can be damaged
        if (result.func_77984_f()) {
            // 70% chance of being damaged
            if (rand.nextDouble() < 0.7) {
                int maxDamage = result.func_77958_k();

                // Preference for high damage
                double r = Math.pow(rand.nextDouble(), 0.5);

                int damage = (int) (maxDamage * r * 0.95);
                result.func_77964_b(damage);
            }
        }

        // Randomize stack size (biased toward 1 but allow up to max)
        int maxStack = result.func_77976_d();
        final int count;
        if (maxStack <= 1) {
            count = 1;
        } else {
            // Bias toward lower quantities
            double r = Math.pow(rand.nextDouble(), 2.5);
            count = Math.max(1, Math.min(maxStack, (int) (r * maxStack) + 1));
        }
        result.func_190920_e(count);

        // Sometimes add enchantments (if the item can be enchanted)
        if (!result.func_77948_v() && result.func_77973_b() != Items.field_151134_bR) {
            if (result.func_77956_u() && rand.nextDouble() < 0.3) {
                // 30% chance for enchanted items
                addRandomEnchantment(result, rand);
            }
        }

        return result;
    }

    /**
     * Add a random enchantment to an item.
     */
    private static void addRandomEnchantment(ItemStack stack, Random rand) {
        List<Enchantment> applicable = new ArrayList<>();

        for (Enchantment ench : ForgeRegistries.ENCHANTMENTS.getValues()) {
            try {
                if (ench.func_92089_a(stack)) {
                    applicable.add(ench);
                }
            } catch (Exception e) {
                // Skip enchantments that error
            }
        }

        if (applicable.isEmpty()) {
            return;
        }

        Enchantment enchantment = applicable.get(rand.nextInt(applicable.size()));
        int maxLevel = enchantment.func_77325_b(); // Get max level
        // The level lies in 1..maxLevel; maxLevel must be at least 1 because nextInt throws on
        // zero.
        int level = 1 + rand.nextInt(maxLevel);

        try {
            stack.func_77966_a(enchantment, level);
        } catch (Exception e) {
            // Ignore enchantment application errors
        }
    }

    /**
     * Reload the list of valid items.
     */
    public static void reloadValidItems() {
        // Clearing first is required, since initializeValidItems returns at once while the list is
        // non-null.
        validItems = null;
        initializeValidItems();
    }

    /**
     * Get the count of valid items for the materializer.
     */
    public static int getValidItemCount() {
        initializeValidItems();
        return validItems != null ? validItems.size() : 0;
    }
}
