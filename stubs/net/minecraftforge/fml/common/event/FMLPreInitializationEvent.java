// Stand-in for Forge 1.12.2's FMLPreInitializationEvent (Forge is not here): the first loading stage.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
