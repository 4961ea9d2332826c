// Stand-in for Minecraft 1.12.2's SetCount (the game is not here): sets a dropped stack's count from a range; no loot is rolled here.
package net.minecraft.world.storage.loot.functions;

import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class SetCount extends LootFunction {
    /**
     * The count range is dropped; the game sets the count from it.
     */
    public SetCount(LootCondition[] conditions, RandomValueRange countRange) {
        super(conditions);
    }
}
