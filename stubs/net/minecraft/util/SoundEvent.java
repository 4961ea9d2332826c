// Stand-in for Minecraft 1.12.2's SoundEvent (the game is not here): a named sound.
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    private final ResourceLocation field_187506_b;

    public SoundEvent(ResourceLocation soundName) {
        this.field_187506_b = soundName;
    }

    @Override
    public String toString() {
        return String.valueOf(field_187506_b);
    }
}
