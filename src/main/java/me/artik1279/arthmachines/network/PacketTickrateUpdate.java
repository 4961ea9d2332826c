/*
 * Server-to-client notice of a temporal accelerator's confirmed target tick rate. On the client
 * main thread it updates only an open container screen whose ContainerTemporalAccelerator belongs
 * to the tile at the packet's position. With any other screen open, or none, the value is only
 * logged.
 */
package me.artik1279.arthmachines.network;

import io.netty.buffer.ByteBuf;

import me.artik1279.arthmachines.container.ContainerTemporalAccelerator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketTickrateUpdate implements IMessage 
{
    public BlockPos pos;
    /**
     * The float is sent after the packed position, and fromBytes reads them in the same order.
     */
    public float targetTickrate;

    public PacketTickrateUpdate() {}

    public PacketTickrateUpdate(BlockPos pos, float targetTickrate)
    {
        this.pos = pos;
        this.targetTickrate = targetTickrate;
    }

    @Override
    public void fromBytes(ByteBuf buf) 
    {
        this.pos = BlockPos.func_177969_a(buf.readLong());
        this.targetTickrate = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) 
    {
        buf.writeLong(this.pos.func_177986_g());
        buf.writeFloat(this.targetTickrate);
    }

    public static class Handler implements IMessageHandler<PacketTickrateUpdate, IMessage> 
    {
        @Override
        public IMessage onMessage(PacketTickrateUpdate message, MessageContext ctx) 
        {
            // Packets arriving on the server side are ignored.
            if (ctx.side == Side.CLIENT)
            {
                runOnClient(message);
            }
            return null;
        }

        @SideOnly(Side.CLIENT)
        private void runOnClient(PacketTickrateUpdate message) 
        {
            Minecraft.func_71410_x().func_152344_a(() -> {
                System.out.println("[ArthMachines] Client received target. Tickrate: " + message.targetTickrate + " at pos: " + message.pos);
                // Если игрок сейчас смотрит GUI контроллера, обновляем его
                if (Minecraft.func_71410_x().field_71462_r instanceof GuiContainer)
                {
                    GuiContainer gui = (GuiContainer) Minecraft.func_71410_x().field_71462_r;
                    // PacketTickSync broadcasts with sendToAll, so the position match stops one
                    // controller's update from changing another controller's open GUI.
                    if (gui.field_147002_h instanceof ContainerTemporalAccelerator && ((ContainerTemporalAccelerator) gui.field_147002_h).getTile().func_174877_v().equals(message.pos))
                    {
                        ContainerTemporalAccelerator container = (ContainerTemporalAccelerator) gui.field_147002_h;
                        // Sets only the container's client-side copy; nothing is sent back to the
                        // server.
                        container.setClientTargetTickrate(message.targetTickrate);
                    }
                }
            });
        }
    }
}
