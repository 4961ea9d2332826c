// Stand-in for Forge 1.12.2's FMLInitializationEvent (Forge is not here): the loading stage after the registries are filled.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
