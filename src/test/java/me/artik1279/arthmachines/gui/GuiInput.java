package me.artik1279.arthmachines.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;

/** The keyboard and mouse of the client: they reach the mod's screens as the game's input handling does. */
public class GuiInput {
    /**
     * Any screen that is not a GuiTemporalAccelerator is cast to GuiLaserTurret, so another screen
     * throws ClassCastException.
     */
    public static void type(GuiScreen gui, char typedChar, int keyCode) throws IOException {
        if (gui instanceof GuiTemporalAccelerator) ((GuiTemporalAccelerator) gui).func_73869_a(typedChar, keyCode);
        else ((GuiLaserTurret) gui).func_73869_a(typedChar, keyCode);
    }

    public static void click(GuiScreen gui, int mouseX, int mouseY) throws IOException {
        // Always presses mouse button 0.
        if (gui instanceof GuiTemporalAccelerator) ((GuiTemporalAccelerator) gui).func_73864_a(mouseX, mouseY, 0);
        else ((GuiLaserTurret) gui).func_73864_a(mouseX, mouseY, 0);
    }
}
