// Stand-in for Forge 1.12.2's Event (Forge is not here): the base of what the event bus carries.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
