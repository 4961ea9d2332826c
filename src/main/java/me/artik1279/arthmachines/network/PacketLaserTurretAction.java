/*
 * Client-to-server request that applies one of two actions to the laser turret at a given
 * position. Before acting, the server checks on its main thread that the position is loaded, that
 * it holds a turret, and that the sender passes the turret's usability check.
 */
package me.artik1279.arthmachines.network;

import io.netty.buffer.ByteBuf;

import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;

import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketLaserTurretAction implements IMessage 
{
    public BlockPos pos;
    /**
     * Any other value is still read and written, but the handler ignores it.
     */
    public int action; // 0 = cycle mode, 1 = toggle list type

    public PacketLaserTurretAction() {}

    public PacketLaserTurretAction(BlockPos pos, int action)
    {
        this.pos = pos;
        this.action = action;
    }

    @Override
    public void fromBytes(ByteBuf buf) 
    {
        // The position travels as a single packed long, mirroring toBytes.
        this.pos = BlockPos.func_177969_a(buf.readLong());
        this.action = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) 
    {
        buf.writeLong(this.pos.func_177986_g());
        buf.writeInt(this.action);
    }

    public static class Handler implements IMessageHandler<PacketLaserTurretAction, IMessage> 
    {
        @Override
        public IMessage onMessage(PacketLaserTurretAction message, MessageContext ctx) 
        {
            // Handled only on the server; a copy arriving on the client side does nothing.
            if (ctx.side == Side.SERVER)
            {
                MinecraftServer server = ctx.getServerHandler().field_147369_b.field_70170_p.func_73046_m();
                // World access is deferred to the server main thread, since onMessage runs on a
                // network thread.
                server.func_152344_a(() -> {
                    World world = ctx.getServerHandler().field_147369_b.field_70170_p;
                    
                    // Skips positions whose chunk is not loaded in the sender's current world.
                    if (world.func_175667_e(message.pos))
                    {
                        TileEntity te = world.func_175625_s(message.pos);
                        TileEntityLaserTurret turret = te instanceof TileEntityLaserTurret ? (TileEntityLaserTurret) te : null;
                        
                        // A player who fails the turret's own usability check changes nothing.
                        if (turret != null && turret.isUsableByPlayer(ctx.getServerHandler().field_147369_b))
                        {
                            if (message.action == 0)
                            {
                                turret.cycleMode();
                            }
                            else if (message.action == 1)
                            {
                                turret.toggleListType();
                            }
                        }
                    }
                });
            }
            return null;
        }
    }
}
