// Stand-in for Minecraft 1.12.2's LootFunction (the game is not here): a change made to a dropped stack; no loot is rolled here.
package net.minecraft.world.storage.loot.functions;

import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootFunction {
    /**
     * The conditions are dropped; the game keeps them.
     */
    protected LootFunction(LootCondition[] conditions) {
    }
}
