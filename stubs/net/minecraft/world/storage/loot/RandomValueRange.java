// Stand-in for Minecraft 1.12.2's RandomValueRange (the game is not here): a range a count or a number of rolls is drawn from.
package net.minecraft.world.storage.loot;

public class RandomValueRange {
    private final float min;
    private final float max;

    public RandomValueRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public RandomValueRange(float value) {
        this(value, value);
    }
}
