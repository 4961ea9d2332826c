// Stand-in for Minecraft 1.12.2's EntityPlayerMP (the game is not here): the server's player; it passes container values on to the client player's open container.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public NetHandlerPlayServer field_71135_a;
    public final PlayerInteractionManager field_71134_c;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
        this.field_71135_a = new NetHandlerPlayServer(this);
        this.field_71134_c = new PlayerInteractionManager(this);
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    @Override
    public void func_71112_a(Container container, int varToUpdate, int newValue) {
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        if (client != null && client.field_71070_bA != null) client.field_71070_bA.func_75137_b(varToUpdate, newValue);
    }
}
