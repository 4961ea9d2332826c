// Stand-in for Forge 1.12.2's mod loader (Forge is not here): loads one @Mod class the way the game does, and starts servers for it.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final List<Object> mods = new ArrayList<>();
    private static final List<String> modIds = new ArrayList<>();
    private static String activeModId;

    /** A fresh game start with this one mod: instance, proxy, event subscribers, pre-init, registries, models, init. */
    public static <T> T load(Class<T> modClass, Side side) {
        // the game's bootstrap: the vanilla blocks, items and sounds are registered before any mod
        Blocks.field_150350_a.hashCode();
        Items.field_190931_a.hashCode();
        SoundEvents.field_187561_bM.hashCode();
        // Emptying the bus and the mod lists lets each load call replace the previous mod
        // entirely, whereas Forge's loader runs once per game and keeps every mod.
        MinecraftForge.EVENT_BUS.clear();
        mods.clear();
        modIds.clear();
        String modId = modClass.getAnnotation(Mod.class).modid();
        activeModId = modId;
        try {
            T mod = modClass.getDeclaredConstructor().newInstance();
            mods.add(mod);
            modIds.add(modId);
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
            }
            // Unlike Forge, which scans the whole mod for subscribers and honours their modid,
            // this looks only in the mod class's package and below and ignores modid.
            for (Class<?> type : classesOf(modClass)) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) MinecraftForge.EVENT_BUS.register(type);
            }
            fire(new FMLPreInitializationEvent());
            // Only the block, item and sound registries are posted here; Forge fills many more,
            // such as biomes, entities and recipes.
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
            if (side == Side.CLIENT) {
                MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
                MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(Minecraft.func_71410_x().func_147117_R()));
            }
            // Loading stops after init, with no post-init or load-complete stage as in Forge.
            fire(new FMLInitializationEvent());
            return mod;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not load " + modClass, e);
        } finally {
            activeModId = null;
        }
    }

    public static void startServer(MinecraftServer server) {
        fire(new FMLServerStartingEvent(server));
    }

    /** The id of the mod being loaded, which registry names without a domain take. */
    public static String activeModId() {
        return activeModId == null ? "minecraft" : activeModId;
    }

    public static List<String> modIds() {
        return Collections.unmodifiableList(modIds);
    }

    private static void fire(Object event) {
        for (Object mod : mods) {
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == event.getClass() && !Modifier.isStatic(method.getModifiers())) {
                    try {
                        method.invoke(mod, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(method + " failed", e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
    }

    /** Every class in the mod class's package and below, from its class-path folder or jar. */
    private static List<Class<?>> classesOf(Class<?> modClass) throws ReflectiveOperationException {
        String prefix = modClass.getPackage().getName().replace('.', '/') + "/";
        List<String> names = new ArrayList<>();
        try {
            File location = new File(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (location.isDirectory()) {
                Path root = location.toPath();
                try (Stream<Path> files = Files.walk(root.resolve(prefix))) {
                    names = files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).collect(Collectors.toList());
                }
            } else {
                try (JarFile jar = new JarFile(location)) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) names.add(entries.nextElement().getName());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException("Could not list the classes of " + modClass, e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.startsWith(prefix) || !name.endsWith(".class")) continue;
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
            } catch (LinkageError e) {
                // a class whose references are not on this class path, such as a mixin without the mixin library
            }
        }
        return classes;
    }
}
