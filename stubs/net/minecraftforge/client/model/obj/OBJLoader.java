// Stand-in for Forge 1.12.2's OBJLoader (Forge is not here): the domains whose .obj models it would read; no model is read here.
package net.minecraftforge.client.model.obj;

public enum OBJLoader {
    INSTANCE;

    public void addDomain(String domain) {
    }
}
