// Stand-in for Minecraft 1.12.2's RandomChance (the game is not here): a condition met with the given chance; no loot is rolled here.
package net.minecraft.world.storage.loot.conditions;

public class RandomChance implements LootCondition {
    /**
     * The chance is dropped; the game tests against it.
     */
    public RandomChance(float chance) {
    }
}
