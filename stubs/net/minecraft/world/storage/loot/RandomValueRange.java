// Stand-in for Minecraft 1.12.2's RandomValueRange (the game is not here): a range a count or a number of rolls is drawn from; no loot is rolled here.
package net.minecraft.world.storage.loot;

public class RandomValueRange {
    /**
     * The bounds are dropped; the game draws values from them.
     */
    public RandomValueRange(float min, float max) {
    }

    public RandomValueRange(float value) {
    }
}
