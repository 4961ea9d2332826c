/*
 * Server-to-client packet carrying one float rate, which the client passes to
 * TickRateManager.setTPS on its main thread. It is ignored on the server side.
 */
package me.artik1279.arthmachines.network;

import io.netty.buffer.ByteBuf;

import me.artik1279.arthmachines.tickrate.TickRateManager;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketTpsSync implements IMessage 
{
    public float tps;

    public PacketTpsSync() 
    {
        // A packet built without an argument defaults to 20; fromBytes overwrites this on receipt.
        this.tps = 20.0f;
    }

    public PacketTpsSync(float tps) 
    {
        this.tps = tps;
    }

    @Override
    public void fromBytes(ByteBuf buf) 
    {
        this.tps = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) 
    {
        // The single field takes four bytes on the wire.
        buf.writeFloat(this.tps);
    }

    public static class Handler implements IMessageHandler<PacketTpsSync, IMessage> 
    {
        @Override
        public IMessage onMessage(PacketTpsSync message, MessageContext ctx) 
        {
            if (ctx.side == Side.CLIENT) 
            {
                runOnClient(message);
            }
            return null;
        }

        /**
         * Client-only, so the dedicated server never loads client classes through this handler.
         */
        @SideOnly(Side.CLIENT)
        private void runOnClient(PacketTpsSync message) 
        {
            // Выполняем в основном потоке клиента, а не в сетевом потоке
            Minecraft.func_71410_x().func_152344_a(() -> {
                TickRateManager.setTPS(message.tps);
            });
        }
    }
}
