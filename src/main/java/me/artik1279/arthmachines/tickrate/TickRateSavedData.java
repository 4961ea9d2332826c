/*
 * Keeps one float tick rate in the world's map storage under the name "tickrate". get returns the
 * stored instance, or creates and registers a fresh one at 20 the first time, so later calls share
 * that one object. Reading a tag without the key also falls back to 20.
 */
package me.artik1279.arthmachines.tickrate;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class TickRateSavedData extends WorldSavedData {
    private static final String DATA_NAME = "tickrate";
    
    public float tps = 20.0F;

    public TickRateSavedData() {
        super(DATA_NAME);
    }

    public TickRateSavedData(String name) {
        super(name);
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Older or empty tags without the key reset to the default 20 instead of keeping the
        // field's current value.
        if (nbt.func_74764_b("tps")) {
            this.tps = nbt.func_74760_g("tps"); // func_74760_g = getFloat
        } else {
            this.tps = 20.0F;
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        nbt.func_74776_a("tps", this.tps); // func_74776_a = setFloat
        return nbt;
    }

    public static TickRateSavedData get(World world) {
        MapStorage storage = world.func_175693_T(); // func_175693_T = getMapStorage
        if (storage == null) return null; // Защита, если мир еще не готов
        
        // Looks up a loaded instance by class and name; when none exists, the new one is
        // registered under the same name so the next lookup returns it and it gets saved.
        TickRateSavedData instance = (TickRateSavedData) storage.func_75742_a(TickRateSavedData.class, DATA_NAME);
        if (instance == null) {
            instance = new TickRateSavedData(DATA_NAME);
            storage.func_75745_a(DATA_NAME, instance);
        }
        return instance;
    }
}
