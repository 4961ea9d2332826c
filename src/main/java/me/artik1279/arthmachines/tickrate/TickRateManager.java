package me.artik1279.arthmachines.tickrate;

public class TickRateManager {
    public static float tps = 20.0F;

    public static long getMsPerTick() {
        // Длина тика в целых миллисекундах
        if (tps <= 0) return 50L;
        // The result is truncated: 20 tps gives 50 ms, but 3 tps gives 333 instead of 333.33.
        return (long)(1000.0 / tps);
    }

    // Длина тика в миллисекундах как float
    public static float getTickLength() {
        if (tps <= 0) return 50.0F;
        return 1000.0F / tps;
    }

    public static void setTPS(float newTps) {
        tps = newTps;
    }

    public static float getTPS() {
        return tps;
    }
}
