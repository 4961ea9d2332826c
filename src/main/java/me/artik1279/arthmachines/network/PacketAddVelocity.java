/*
 * Carries a velocity delta to the client, where it is added to the local player's motion on the
 * client main thread.
 */
package me.artik1279.arthmachines.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketAddVelocity implements IMessage 
{
    /**
     * Serialized as three doubles in x, y, z order; toBytes and fromBytes must keep that order in
     * step.
     */
    private double dx, dy, dz;

    /**
     * The network layer uses this no-arg constructor to create an empty instance before fromBytes
     * fills it.
     */
    public PacketAddVelocity() {}

    public PacketAddVelocity(double dx, double dy, double dz)
    {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    @Override
    public void toBytes(ByteBuf buf) 
    {
        buf.writeDouble(this.dx);
        buf.writeDouble(this.dy);
        buf.writeDouble(this.dz);
    }

    @Override
    public void fromBytes(ByteBuf buf) 
    {
        this.dx = buf.readDouble();
        this.dy = buf.readDouble();
        this.dz = buf.readDouble();
    }

    public static class Handler implements IMessageHandler<PacketAddVelocity, IMessage> 
    {
        @Override
        public IMessage onMessage(PacketAddVelocity msg, MessageContext ctx) 
        {
            Minecraft mc = Minecraft.func_71410_x();

            // Scheduled onto the client thread because onMessage runs on a network thread. The
            // player can be null if no world is loaded when the task runs.
            mc.func_152344_a(() -> {
                EntityPlayerSP player = mc.field_71439_g;

                if (player != null) 
                {
                    // Naive addition on the client
                    player.field_70159_w += msg.dx;
                    player.field_70181_x += msg.dy;
                    player.field_70179_y += msg.dz;
                }
            });

            // No reply packet is sent.
            return null;
        }
    }
}
