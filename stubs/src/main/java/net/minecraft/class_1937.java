// Stand-in for Minecraft's World: blocks and block entities (server), entities by id, and the host's event log.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    // Chat, sounds and opened screens since the host last printed them
    public static final List<String> events = new ArrayList<>();
    public final boolean field_9236;
    public class_1937 clientWorld;
    public final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    public final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    public final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    public final List<String> drops = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.state);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void setBlock(class_2338 pos, Block block) {
        method_8650(pos, false);
        blocks.put(pos, block.state);
        if (block.blockEntity != null) {
            class_2586 be = block.blockEntity.get();
            be.world = this;
            be.pos = pos;
            blockEntities.put(pos, be);
        }
    }

    /**
     * The move flag is ignored here, unlike Minecraft, which passes it on with the block update;
     * the result is only whether a block had been stored.
     */
    public boolean method_8650(class_2338 pos, boolean move) {
        blockEntities.remove(pos);
        return blocks.remove(pos) != null;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public <T> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (type.isInstance(e) && e.method_5829().intersects(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public <T> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> true);
    }

    // Adds the entity (and a dragon's parts); on the server a client copy under the same id goes to the client world
    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        if (entity instanceof class_1510 dragon) {
            for (class_1508 part : dragon.parts) entities.put(part.method_5628(), part);
        }
        if (clientWorld != null && !(entity instanceof class_1657)) {
            try {
                class_1297 copy = entity.getClass().getConstructor(class_1937.class).newInstance(clientWorld);
                copy.setId(entity.method_5628());
                copy.method_5808(entity.x, entity.y, entity.z, 0, 0);
                clientWorld.method_8649(copy);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Always true here, while Minecraft's spawnEntity can refuse an entity and return false.
        return true;
    }

    public void remove(class_1297 entity) {
        entity.removed = true;
        entities.remove(entity.method_5628());
        if (entity instanceof class_1510 dragon) {
            for (class_1508 part : dragon.parts) entities.remove(part.method_5628());
        }
        if (clientWorld != null && clientWorld.method_8469(entity.method_5628()) != null) {
            clientWorld.remove(clientWorld.method_8469(entity.method_5628()));
        }
    }

    public void tick() {
        for (class_1297 e : new ArrayList<>(entities.values())) if (!e.removed) e.tick();
    }

    public DamageSources method_48963() {
        return damageSources;
    }
}
