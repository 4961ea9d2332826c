/*
 * Setup shared by both sides: pre-init does nothing here, and init registers GuiHandler with
 * Forge's network registry under the mod instance, so GUI requests for this mod are routed to it.
 */
package me.artik1279.arthmachines.proxy;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.gui.GuiHandler;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class CommonProxy {
    public void preInit(FMLPreInitializationEvent event) {
    }

    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(ArthMachines.instance, new GuiHandler());
    }
}
