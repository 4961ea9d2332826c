// Stand-in for Minecraft 1.12.2's WorldSavedData (the game is not here): named data kept with a world; nothing is written to disk here.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    public WorldSavedData(String name) {
    }

    public abstract void func_76184_a(NBTTagCompound nbt);

    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);

    /**
     * Does nothing here; the game marks the data to be saved.
     */
    public void func_76185_a() {
    }
}
