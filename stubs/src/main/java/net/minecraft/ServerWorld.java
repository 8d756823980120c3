// Stand-in for Minecraft's ServerWorld (class_3218): the server's world and its players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class ServerWorld extends class_1937 {
    public ServerWorld(class_1937 clientWorld) {
        super(false);
        this.clientWorld = clientWorld;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_3222 p) players.add(p);
        return players;
    }
}
