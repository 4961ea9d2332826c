// Stand-in for Minecraft 1.12.2's LootTable (the game is not here): the pools a chest or mob drop rolls.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools;

    public LootTable(LootPool[] pools) {
        this.pools = new ArrayList<>(Arrays.asList(pools));
    }

    public void addPool(LootPool pool) {
        // No frozen check here; Forge throws when a pool is added to a frozen table.
        for (LootPool existing : pools) {
            if (existing.getName().equals(pool.getName())) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        }
        pools.add(pool);
    }

    public LootPool getPool(String name) {
        for (LootPool pool : pools) if (pool.getName().equals(name)) return pool;
        return null;
    }
}
