// Stand-in for Minecraft 1.12.2's LootPool (the game is not here): named entries rolled a number of times.
package net.minecraft.world.storage.loot;

import net.minecraft.world.storage.loot.conditions.LootCondition;

public class LootPool {
    private final LootEntry[] lootEntries;
    private final LootCondition[] poolConditions;
    private final RandomValueRange rolls;
    private final RandomValueRange bonusRolls;
    private final String name;

    public LootPool(LootEntry[] lootEntries, LootCondition[] poolConditions, RandomValueRange rolls, RandomValueRange bonusRolls, String name) {
        this.lootEntries = lootEntries;
        this.poolConditions = poolConditions;
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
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
