// Stand-in for Minecraft's integrated MinecraftServer: its one world, its one player and the loot tables; tasks run at once.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinecraftServer {
    public static final Map<class_2960, class_52> LOOT_TABLES = new HashMap<>();
    public final ServerWorld world;
    public class_3222 player;

    public MinecraftServer(ServerWorld world) {
        this.world = world;
    }

    public Iterable<ServerWorld> method_3738() {
        return List.of(world);
    }

    public void execute(Runnable task) {
        task.run();
    }
}
