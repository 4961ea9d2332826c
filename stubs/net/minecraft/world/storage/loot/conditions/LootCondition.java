// Stand-in for Minecraft 1.12.2's LootCondition (the game is not here): a condition on a loot entry or pool.
package net.minecraft.world.storage.loot.conditions;

/**
 * Has no test method, unlike the game's condition.
 */
public interface LootCondition {
}
