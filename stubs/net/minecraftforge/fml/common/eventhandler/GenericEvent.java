// Stand-in for Forge 1.12.2's GenericEvent (Forge is not here): an event that reaches only handlers declared for its type.
package net.minecraftforge.fml.common.eventhandler;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Class<T> getGenericType() {
        return type;
    }
}
