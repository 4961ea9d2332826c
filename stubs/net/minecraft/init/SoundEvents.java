// Stand-in for Minecraft 1.12.2's SoundEvents (the game is not here): the vanilla sounds the code names.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent field_187561_bM = register("block.glass.break"); // BLOCK_GLASS_BREAK

    private static SoundEvent register(String name) {
        ResourceLocation location = new ResourceLocation("minecraft", name);
        SoundEvent sound = new SoundEvent(location).setRegistryName(location);
        ForgeRegistries.SOUND_EVENTS.register(sound);
        return sound;
    }
}
