// Stand-in for Minecraft 1.12.2's LootEntry (the game is not here): a named choice in a pool; no loot is rolled here.
package net.minecraft.world.storage.loot;

import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootEntry {
    protected final String entryName;

    /**
     * Weight, quality and conditions are dropped; the game keeps them.
     */
    protected LootEntry(int weight, int quality, LootCondition[] conditions, String entryName) {
        this.entryName = entryName;
    }

    public String getEntryName() {
        return entryName;
    }
}
