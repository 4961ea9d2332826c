// Stand-in for Forge 1.12.2's Capability (Forge is not here): a key for what a tile entity offers on a side.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) {
        return (R) instance;
    }

    @Override
    public String toString() {
        return name;
    }
}
