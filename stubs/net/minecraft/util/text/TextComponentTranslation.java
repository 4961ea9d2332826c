// Stand-in for Minecraft 1.12.2's TextComponentTranslation (the game is not here): a translation key with arguments, translated when read.
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String translationKey, Object... args) {
        this.key = translationKey;
        this.formatArgs = args;
    }

    public String func_150268_i() {
        return key;
    }

    public Object[] func_150271_j() {
        return formatArgs;
    }

    @Override
    public String func_150254_d() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = formatArgs[i] instanceof ITextComponent ? ((ITextComponent) formatArgs[i]).func_150254_d() : formatArgs[i];
        }
        return I18n.func_135052_a(key, args);
    }

    @Override
    public String toString() {
        // The game's toString lists key, arguments, siblings and style instead of the translated
        // text.
        return func_150254_d();
    }
}
