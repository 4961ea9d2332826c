// Stand-in for Minecraft 1.12.2's LootEntryItem (the game is not here): a loot entry that drops an item.
package net.minecraft.world.storage.loot;

import net.minecraft.item.Item;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

public class LootEntryItem extends LootEntry {
    private final Item item;

    /**
     * The functions are dropped; the game applies them to the drop.
     */
    public LootEntryItem(Item item, int weight, int quality, LootFunction[] functions, LootCondition[] conditions, String entryName) {
        super(weight, quality, conditions, entryName);
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
