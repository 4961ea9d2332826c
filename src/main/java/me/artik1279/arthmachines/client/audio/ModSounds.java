/*
 * Builds the mod's six SoundEvents when Forge fires the SoundEvent registry event. It stores them
 * in static fields for playback code such as the moving sound classes. Every name passes through
 * registerSound, which sets it under the arthmachines namespace.
 */
package me.artik1279.arthmachines.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "arthmachines")
public class ModSounds {

    /**
     * These stay null until registerSounds runs. The moving sound classes pass them straight to
     * their superclass, so building one of those earlier would hand it null.
     */
    public static SoundEvent LASER_TURRET_TARGET;
    public static SoundEvent LASER_TURRET_START;
    public static SoundEvent LASER_TURRET_LOOP;

    public static SoundEvent ACCELERATOR_LOOP;
    public static SoundEvent MATERIALIZER_LOOP;
    public static SoundEvent GRAVITY_MANIPULATOR_LOOP;

    @SubscribeEvent
    public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        System.out.println("[ModSounds] Starting sound registration...");

        LASER_TURRET_TARGET = registerSound(event, "laser_turret_target");
        LASER_TURRET_START  = registerSound(event, "laser_turret_start");
        LASER_TURRET_LOOP   = registerSound(event, "laser_turret_loop");

        ACCELERATOR_LOOP        = registerSound(event, "accelerator_loop");
        MATERIALIZER_LOOP       = registerSound(event, "materializer_loop");
        GRAVITY_MANIPULATOR_LOOP = registerSound(event, "gravity_manipulator_loop");

        System.out.println("[ModSounds] Finished sound registration!");
    }

    /**
     * One ResourceLocation serves as both the sound's id and its registry name. For example,
     * "accelerator_loop" becomes arthmachines:accelerator_loop for both.
     */
    private static SoundEvent registerSound(RegistryEvent.Register<SoundEvent> event, String name) {
        ResourceLocation location = new ResourceLocation("arthmachines", name);
        SoundEvent soundEvent = new SoundEvent(location);
        soundEvent.setRegistryName(location);
        event.getRegistry().register(soundEvent);

        System.out.println("[ModSounds] Registered sound: " + name);
        return soundEvent;
    }
}
