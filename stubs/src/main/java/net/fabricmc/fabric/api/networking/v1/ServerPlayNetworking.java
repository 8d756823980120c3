// Stand-in for Fabric API's ServerPlayNetworking: packets to the client are delivered in process, a fresh copy each.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.MinecraftServer;
import net.minecraft.ServerPlayNetworkHandler;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import java.util.HashMap;
import java.util.Map;

public final class ServerPlayNetworking {
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, ServerPlayNetworkHandler handler, class_2540 buf, PacketSender responseSender);
    }

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // The player argument is ignored, and the one in-process client gets the packet; Fabric
        // sends only to that player's connection.
        ClientPlayNetworking.receive(channel, buf.copy());
    }

    // A packet from the client reaches the server's receiver
    public static void receive(MinecraftServer server, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler != null) {
            handler.receive(server, server.player, new ServerPlayNetworkHandler(server.player), buf,
                    (c, b) -> send(server.player, c, b));
        }
    }
}
