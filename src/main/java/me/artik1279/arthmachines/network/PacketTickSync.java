/*
 * Two-way tick-rate packet. Sent to a client, it sets the client's TickRateManager rate. Sent to
 * the server with a position, it asks the temporal accelerator controller there to take a new
 * target rate; on success the server broadcasts a PacketTickrateUpdate to all clients carrying the
 * value the controller now holds. The hasPos flag decides both the wire layout and whether the
 * server acts.
 */
package me.artik1279.arthmachines.network;

import io.netty.buffer.ByteBuf;

import me.artik1279.arthmachines.ArthMachines;
import me.artik1279.arthmachines.tickrate.TickRateManager;
import me.artik1279.arthmachines.tileentity.TileEntityTemporalAcceleratorController;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketTickSync implements IMessage {
    public float tps;
    public BlockPos pos;
    /**
     * Written on the wire. When it is false the position long is omitted, so decoders must read
     * the flag before the position.
     */
    public boolean hasPos;

    /**
     * The network layer uses this before fromBytes; hasPos stays false until the flag is decoded.
     */
    public PacketTickSync() {
        this.hasPos = false;
    }

    public PacketTickSync(float tps) {
        this.tps = tps;
        this.hasPos = false;
    }

    public PacketTickSync(BlockPos pos, float tps) {
        this.tps = tps;
        this.pos = pos;
        this.hasPos = true;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.tps = buf.readFloat();
        this.hasPos = buf.readBoolean();
        // For example, a rate-only packet is 5 bytes (float plus boolean), and one with a position
        // is 13.
        if (this.hasPos) {
            this.pos = BlockPos.func_177969_a(buf.readLong());
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeFloat(this.tps);
        buf.writeBoolean(this.hasPos);
        if (this.hasPos) {
            buf.writeLong(this.pos.func_177986_g());
        }
    }

    public static class Handler implements IMessageHandler<PacketTickSync, IMessage> {
        @Override
        public IMessage onMessage(PacketTickSync message, MessageContext ctx) {
            if (ctx.side == Side.CLIENT) {
                // Client-side handling
                runOnClient(message);
            } else if (ctx.side == Side.SERVER) {
                // Server-side handling (client request)
                runOnServer(message, ctx);
            }
            return null;
        }

        /**
         * SideOnly keeps this client-only method off the dedicated server; it is only called from
         * the client branch.
         */
        @SideOnly(Side.CLIENT)
        private void runOnClient(PacketTickSync message) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                TickRateManager.setTPS(message.tps);
            });
        }

        private void runOnServer(PacketTickSync message, MessageContext ctx) {
            // A server-side packet without a position is rejected and only logged.
            if (message.hasPos && ctx.getServerHandler() != null) {
                ctx.getServerHandler().field_147369_b.func_71121_q().func_152344_a(() -> {
                    EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                    TileEntity te = player.field_70170_p.func_175667_e(message.pos) ? player.field_70170_p.func_175625_s(message.pos) : null;
                    System.out.println("[ArthMachines] Found TE: " + (te != null ? te.getClass().getSimpleName() : "null"));
                    // NaN is rejected before it reaches setTargetTickrate, and the tile's
                    // func_70300_a check against the player must also pass. The broadcast reads
                    // getTargetTickrate back instead of echoing the request.
                    if (te instanceof TileEntityTemporalAcceleratorController && ((TileEntityTemporalAcceleratorController) te).func_70300_a(player) && !Float.isNaN(message.tps)) {
                        ((TileEntityTemporalAcceleratorController) te).setTargetTickrate(message.tps);
                        // Send the update back to all clients confirming the state
                        ArthMachines.NETWORK.sendToAll(new PacketTickrateUpdate(message.pos, ((TileEntityTemporalAcceleratorController) te).getTargetTickrate()));
                    }
                });
            } else {
                System.out.println("[ArthMachines] Invalid message: hasPos=" + message.hasPos);
            }
        }
    }
}
