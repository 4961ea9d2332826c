// Stand-in for Minecraft 1.12.2's NBTBase (the game is not here): the common type of the tags that nest.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract NBTBase func_74737_b();
}
