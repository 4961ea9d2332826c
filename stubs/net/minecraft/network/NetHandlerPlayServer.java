// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer (the game is not here): a player's connection; packets go nowhere here.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;
    public int field_147365_f;
    public int field_184346_E;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    public void func_147359_a(Packet<?> packet) {
    }
}
