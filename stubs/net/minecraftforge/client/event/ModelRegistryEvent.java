// Stand-in for Forge 1.12.2's ModelRegistryEvent (Forge is not here): the time to name the items' models.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
