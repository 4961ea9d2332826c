/*
 * Client-to-server update of a laser turret's player list text and its list-type flag. Both the
 * constructor and the decoder turn null into an empty string and clamp the text to MAX_LIST_LENGTH
 * characters, so the handler never sees null or an overlong list. On the server main thread the
 * handler checks the position, tile type and player access. It then stores both values, marks the
 * tile dirty and pushes a block update so clients resync.
 */
package me.artik1279.arthmachines.network;

import io.netty.buffer.ByteBuf;

import me.artik1279.arthmachines.tileentity.TileEntityLaserTurret;

import net.minecraft.block.state.IBlockState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketLaserTurretPlayerList implements IMessage 
{
    /**
     * The limit counts chars; for example, a 620-char string becomes its first 500 chars.
     */
    public static final int MAX_LIST_LENGTH = 500;
    
    public BlockPos pos;
    public String playerListString;
    /**
     * Passed straight to setListType; true selects blacklist mode.
     */
    public boolean isBlackList;

    public PacketLaserTurretPlayerList() {}

    public PacketLaserTurretPlayerList(BlockPos pos, String playerListString, boolean isBlackList)
    {
        this.pos = pos;
        // Validation: replace null and limit string length
        this.playerListString = playerListString != null ? playerListString : "";
        if (this.playerListString.length() > MAX_LIST_LENGTH) {
            this.playerListString = this.playerListString.substring(0, MAX_LIST_LENGTH);
        }
        this.isBlackList = isBlackList;
    }

    @Override
    public void fromBytes(ByteBuf buf) 
    {
        this.pos = BlockPos.func_177969_a(buf.readLong());
        this.playerListString = ByteBufUtils.readUTF8String(buf);
        // Validation: check for null and limit string length
        if (this.playerListString == null) {
            this.playerListString = "";
        } else if (this.playerListString.length() > MAX_LIST_LENGTH) {
            this.playerListString = this.playerListString.substring(0, MAX_LIST_LENGTH);
        }
        // Must be read after the string to match the write order in toBytes.
        this.isBlackList = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) 
    {
        buf.writeLong(this.pos.func_177986_g());
        // ByteBufUtils writes a length prefix before the UTF-8 bytes, which is how readUTF8String
        // knows where the boolean begins.
        ByteBufUtils.writeUTF8String(buf, this.playerListString);
        buf.writeBoolean(this.isBlackList);
    }

    public static class Handler implements IMessageHandler<PacketLaserTurretPlayerList, IMessage> 
    {
        @Override
        public IMessage onMessage(PacketLaserTurretPlayerList message, MessageContext ctx) 
        {
            if (ctx.side == Side.SERVER)
            {
                MinecraftServer server = ctx.getServerHandler().field_147369_b.field_70170_p.func_73046_m();
                server.func_152344_a(() -> {
                    World world = ctx.getServerHandler().field_147369_b.field_70170_p;
                    
                    if (world.func_175667_e(message.pos))
                    {
                        TileEntity te = world.func_175625_s(message.pos);
                        TileEntityLaserTurret turret = te instanceof TileEntityLaserTurret ? (TileEntityLaserTurret) te : null;
                        
                        if (turret != null && turret.isUsableByPlayer(ctx.getServerHandler().field_147369_b))
                        {
                            // Set data on server
                            turret.setPlayerListString(message.playerListString);
                            turret.setListType(message.isBlackList);
                            // Marks the tile dirty so the new values are saved with the chunk.
                            turret.func_70296_d();
                            
                            // Notify client about changes
                            IBlockState state = world.func_180495_p(message.pos);
                            // Passing the same old and new state with flag 3 sends a block update
                            // to clients without changing the block.
                            world.func_184138_a(message.pos, state, state, 3);
                        }
                    }
                });
            }
            return null;
        }
    }
}
