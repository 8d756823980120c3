// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.MinecraftServer;
import net.minecraft.ServerPlayNetworkHandler;

/**
 * Fabric's also has INIT and JOIN events.
 */
public final class ServerPlayConnectionEvents {
    public interface Disconnect {
        void onPlayDisconnect(ServerPlayNetworkHandler handler, MinecraftServer server);
    }

    public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, server) -> {
        for (Disconnect l : listeners) l.onPlayDisconnect(handler, server);
    });
}
