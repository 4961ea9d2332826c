// Stand-in for Minecraft 1.12.2's LootPool (the game is not here): named entries; no loot is rolled here.
package net.minecraft.world.storage.loot;

import net.minecraft.world.storage.loot.conditions.LootCondition;

public class LootPool {
    private final LootEntry[] lootEntries;
    private final String name;

    /**
     * Conditions and both roll ranges are dropped; the game rolls with them.
     */
    public LootPool(LootEntry[] lootEntries, LootCondition[] poolConditions, RandomValueRange rolls, RandomValueRange bonusRolls, String name) {
        this.lootEntries = lootEntries;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LootEntry getEntry(String name) {
        for (LootEntry entry : lootEntries) if (entry.getEntryName().equals(name)) return entry;
        return null;
    }
}
