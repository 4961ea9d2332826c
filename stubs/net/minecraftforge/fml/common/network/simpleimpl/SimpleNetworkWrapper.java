// Stand-in for Forge 1.12.2's SimpleNetworkWrapper (Forge is not here): a loopback channel that writes each message to bytes and hands a read-back copy to the other side's handler.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final String channelName;
    private final Set<Class<?>> registered = new HashSet<>();
    private final Map<Class<?>, IMessageHandler<IMessage, ?>> serverHandlers = new HashMap<>();
    private final Map<Class<?>, IMessageHandler<IMessage, ?>> clientHandlers = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Forge writes the discriminator into each packet, but here it is ignored.
     */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        try {
            IMessageHandler<IMessage, ?> handler = (IMessageHandler<IMessage, ?>) messageHandler.getDeclaredConstructor().newInstance();
            registered.add(requestMessageType);
            (side == Side.SERVER ? serverHandlers : clientHandlers).put(requestMessageType, handler);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void sendToServer(IMessage message) {
        deliver(message, Side.SERVER);
    }

    public void sendToAll(IMessage message) {
        deliver(message, Side.CLIENT);
    }

    /**
     * Ignores the player, where Forge sends to that player alone.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        deliver(message, Side.CLIENT);
    }

    private void deliver(IMessage message, Side side) {
        if (!registered.contains(message.getClass())) {
            throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + channelName);
        }
        IMessageHandler<IMessage, ?> handler = (side == Side.SERVER ? serverHandlers : clientHandlers).get(message.getClass());
        if (handler == null) return;
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage received = message.getClass().getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            // Runs the handler at once on the calling thread and drops its reply, where Forge
            // handles it on a network thread and sends a non-null reply back.
            handler.onMessage(received, new MessageContext(side == Side.SERVER ? serverConnection() : null, side));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The connection of the first player on the running server: the one client here. */
    private static NetHandlerPlayServer serverConnection() {
        MinecraftServer server = MinecraftServer.current();
        if (server == null) return null;
        for (EntityPlayer player : server.func_130014_f_().field_73010_i) {
            if (player instanceof EntityPlayerMP) return ((EntityPlayerMP) player).field_71135_a;
        }
        return null;
    }
}
