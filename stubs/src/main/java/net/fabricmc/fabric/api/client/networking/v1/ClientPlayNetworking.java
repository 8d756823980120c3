// Stand-in for Fabric API's ClientPlayNetworking: packets to the server are delivered in process, a fresh copy each.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ClientPlayNetworkHandler;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import java.util.HashMap;
import java.util.Map;

public final class ClientPlayNetworking {
    public interface PlayChannelHandler {
        void receive(class_310 client, ClientPlayNetworkHandler handler, class_2540 buf, PacketSender responseSender);
    }

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        // The server's receiver runs at once on this thread; Fabric sends over the connection and
        // runs play receivers on the network thread.
        ServerPlayNetworking.receive(class_310.method_1551().server, channel, buf.copy());
    }

    // A packet from the server reaches the client's receiver
    public static void receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler != null) handler.receive(class_310.method_1551(), new ClientPlayNetworkHandler(), buf, ClientPlayNetworking::send);
    }
}
