// Stand-in for Minecraft's Block (class_2248): breaking, dropping its item, and use that opens its block entity.
package net.minecraft;

import java.util.function.Supplier;

public class Block {
    public final String id;
    public final class_2680 state = new class_2680(this);
    public final Supplier<class_2586> blockEntity;
    public class_1747 item;

    public Block(String id, Supplier<class_2586> blockEntity) {
        this.id = id;
        this.blockEntity = blockEntity;
    }

    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_1937.events.add("sound: block." + id + ".break");
    }

    // The game's block has nothing to do once broken
    public void method_9585(class_1937 world, class_2338 pos, class_2680 state) {
    }

    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        // Drops exactly one of the block's own item whenever it has one, unlike the game, where
        // the drops come from the block's loot table and the tool.
        if (item != null) world.drops.add("1 " + id + " at " + pos);
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8321(pos) instanceof class_3908 factory) {
            if (factory instanceof class_2621 chest) chest.unpackLoot();
            player.openHandledScreen(factory);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return id;
    }
}
