// Stand-in for Minecraft 1.12.2's I18n (the game is not here): English text from the loaded mods' assets/<modid>/lang/en_us.lang, else the key.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private static String loadedFor = null;

    public static String func_135052_a(String key, Object... args) {
        String pattern = translations().getOrDefault(key, key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }

    private static synchronized Map<String, String> translations() {
        String mods = String.valueOf(Loader.modIds());
        if (!mods.equals(loadedFor)) {
            TRANSLATIONS.clear();
            for (String modId : Loader.modIds()) {
                // Only the mods' en_us files are read, so a key from Minecraft's own language
                // files comes back unchanged here, unlike in the game.
                try (InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.lang")) {
                    if (in == null) continue;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    for (String line; (line = reader.readLine()) != null; ) {
                        int eq = line.indexOf('=');
                        if (!line.startsWith("#") && eq > 0) TRANSLATIONS.put(line.substring(0, eq), line.substring(eq + 1));
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            loadedFor = mods;
        }
        return TRANSLATIONS;
    }
}
