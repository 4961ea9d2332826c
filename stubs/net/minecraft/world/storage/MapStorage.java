// Stand-in for Minecraft 1.12.2's MapStorage (the game is not here): a world's saved data by name, in memory.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class MapStorage {
    private final Map<String, WorldSavedData> loadedData = new HashMap<>();

    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String dataIdentifier) {
        // Only data put in this run is found; the game also reads saved data from disk.
        WorldSavedData data = loadedData.get(dataIdentifier);
        return clazz.isInstance(data) ? data : null;
    }

    public void func_75745_a(String dataIdentifier, WorldSavedData data) {
        loadedData.put(dataIdentifier, data);
    }
}
