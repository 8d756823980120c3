// Stand-in for Minecraft's ServerPlayerEntity: chat messages reach the host's log.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world) {
        super(world);
    }

    public void method_43496(class_2561 message) {
        class_1937.events.add("chat: " + message.getString());
    }

    // The game's block breaking, as the server's interaction manager does it
    public void tryBreakBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (state.method_26215()) return;
        if (!net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents.BEFORE.invoker()
                .beforeBlockBreak(world, this, pos, state, blockEntity)) return;
        state.method_26204().method_9576(world, pos, state, this);
        if (world.method_8650(pos, false)) {
            state.method_26204().method_9585(world, pos, state);
            if (method_7305(state)) {
                state.method_26204().method_9556(world, this, pos, state, blockEntity, method_6047().method_7972());
            }
        }
    }
}
