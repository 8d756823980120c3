// Stand-in for the game that starts the mod: loads it as Fabric Loader does, builds a small scene and plays one player action a line.
package net.fabricmc.loader.impl;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Host {
    private static boolean booted;
    public final class_1937 clientWorld = new class_1937(true);
    public final ServerWorld world = new ServerWorld(clientWorld);
    public final MinecraftServer server = new MinecraftServer(world);
    public final class_3222 player = new class_3222(world);
    public final ClientPlayerEntity clientPlayer = new ClientPlayerEntity(clientWorld);
    public final class_310 client = class_310.method_1551();
    public final Zombie zombie = new Zombie(world);
    public final Cow cow = new Cow(world);
    public final class_1511 crystal = new class_1511(world);
    public final class_1510 dragon = new class_1510(world);

    // Runs the mod's "main" entrypoints, then its "client" ones, once a JVM
    public static synchronized void boot() throws Exception {
        if (booted) return;
        booted = true;
        for (String c : ModJson.entrypoints("main")) ((ModInitializer) create(c)).onInitialize();
        for (String c : ModJson.entrypoints("client")) ((ClientModInitializer) create(c)).onInitializeClient();
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    // The fixed scene: a few blocks, a furnace, two loot chests and a plain chest, mobs, a crystal and the dragon
    public Host() {
        class_1937.events.clear();
        client.world = clientWorld;
        client.server = server;
        client.field_1755 = null;
        server.player = player;
        clientPlayer.setId(player.method_5628());
        client.field_1724 = clientPlayer;
        world.method_8649(player);
        clientWorld.method_8649(clientPlayer);
        for (class_1657 p : List.of(player, clientPlayer)) {
            p.inventory.main[0] = new class_1799(Blocks.STONE_ITEM, 64);
            p.inventory.main[1] = new class_1799(Blocks.SWORD, 1);
            p.inventory.main[1].enchantments.put(class_7923.field_41176.entries.get(new class_2960("answer_time", "english_fight")), 1);
        }
        for (int x = 2; x <= 4; x++) world.setBlock(new class_2338(x, 0, 0), Blocks.STONE);
        world.setBlock(new class_2338(2, 0, 1), Blocks.FURNACE);
        class_2960 loot = new class_2960("minecraft", "chests/simple_dungeon");
        MinecraftServer.LOOT_TABLES.put(loot, new class_52().add(Blocks.DIAMOND, 1, 3).add(Blocks.BREAD, 2, 5).add(Blocks.ENDER_PEARL, 1, 4));
        for (int x = 3; x <= 5; x++) world.setBlock(new class_2338(x, 0, 1), Blocks.CHEST);
        ((class_2621) world.method_8321(new class_2338(3, 0, 1))).setLootTable(loot, 1234L);
        ((class_2621) world.method_8321(new class_2338(4, 0, 1))).setLootTable(loot, 5678L);
        spawn(zombie, 3, 0, 4);
        spawn(cow, -3, 0, 4);
        spawn(crystal, 10, 0, -12);
        spawn(dragon, 0, 0, -12);
    }

    private void spawn(class_1297 e, double x, double y, double z) {
        e.method_5808(x, y, z, 0, 0);
        world.method_8649(e);
    }

    // What the world holds, one line a thing
    public Map<String, String> snapshot() {
        Map<String, String> s = new LinkedHashMap<>();
        world.blocks.forEach((p, b) -> s.put("block " + p, b + (world.method_8321(p) != null ? ": " + world.method_8321(p) : "")));
        world.entities.forEach((id, e) -> s.put("entity #" + id, e.toString()));
        for (int i = 0; i < world.drops.size(); i++) s.put("drop " + i, world.drops.get(i));
        for (int i = 0; i < 9; i++) s.put("hotbar " + i, player.inventory.main[i] + (i == player.inventory.selectedSlot ? " (selected)" : ""));
        return s;
    }

    public String act(String line) {
        Map<String, String> before = snapshot();
        StringBuilder out = new StringBuilder();
        try {
            perform(line.trim().split("\\s+", 2));
        } catch (Exception e) {
            e.printStackTrace(System.out);
            out.append("error: ").append(e).append('\n');
        }
        out.append(frame());
        Map<String, String> after = snapshot();
        before.forEach((k, v) -> {
            if (!after.containsKey(k)) out.append("world: - ").append(k).append(": ").append(v).append('\n');
            else if (!after.get(k).equals(v)) out.append("world: ~ ").append(k).append(": ").append(after.get(k)).append('\n');
        });
        after.forEach((k, v) -> {
            if (!before.containsKey(k)) out.append("world: + ").append(k).append(": ").append(v).append('\n');
        });
        return out.toString();
    }

    private void perform(String[] a) throws Exception {
        String arg = a.length > 1 ? a[1] : "";
        switch (a[0]) {
            case "break" -> player.tryBreakBlock(pos(arg));
            case "use" -> use(pos(arg));
            case "attack" -> attack(Integer.parseInt(arg));
            case "select" -> {
                player.inventory.selectedSlot = clientPlayer.inventory.selectedSlot = Integer.parseInt(arg);
                // The game draws frames between inputs; the first with the new stack in hand comes before the printed one
                HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), 0);
            }
            case "scroll" -> {
                clientPlayer.inventory.scrollInHotbar(Double.parseDouble(arg));
                player.inventory.selectedSlot = clientPlayer.inventory.selectedSlot;
            }
            case "explode" -> explode(pos(arg));
            case "fireball" -> {
                class_1670 fireball = new class_1670(world);
                fireball.owner = dragon;
                class_2338 p = pos(arg);
                spawn(fireball, p.x(), p.y(), p.z());
                // The fireball hits where it spawns, at once, instead of flying there as a game
                // fireball does.
                fireball.onCollision(new class_239(fireball.method_19538()));
            }
            case "type" -> screen().charTyped(arg);
            case "key" -> screen().method_25404(key(arg), 0, 0);
            case "click" -> {
                Widget w = screen().widgets.get(Integer.parseInt(arg));
                if (w instanceof class_4185 button) button.press();
                else screen().method_25395(w);
            }
            case "tick" -> {
                for (int i = 0; i < (arg.isEmpty() ? 1 : Integer.parseInt(arg)); i++) tick();
            }
            case "config" -> {
                for (String c : ModJson.entrypoints("modmenu")) {
                    client.method_1507(((ModMenuApi) create(c)).getModConfigScreenFactory().create(client.field_1755));
                }
            }
            case "quit" -> ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ServerPlayNetworkHandler(player), server);
            default -> throw new IllegalArgumentException("unknown action " + a[0]);
        }
    }

    private class_437 screen() {
        return Objects.requireNonNull(client.field_1755, "no screen is open");
    }

    private static class_2338 pos(String s) {
        String[] p = s.split("\\s+");
        return new class_2338(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static int key(String name) {
        return switch (name.toLowerCase()) {
            case "enter" -> 257;
            case "escape", "esc" -> 256;
            case "backspace" -> 259;
            default -> Character.toUpperCase(name.charAt(0));
        };
    }

    // Right-click on the block's top face: Fabric's callback on both sides, then the block's use, else the item's use
    private void use(class_2338 pos) {
        class_3965 hit = new class_3965(pos, new class_2338(0, 1, 0));
        UseBlockCallback.EVENT.invoker().interact(clientPlayer, clientWorld, class_1268.MAIN_HAND, hit);
        if (UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, hit) != class_1269.field_5811) return;
        class_2680 state = world.method_8320(pos);
        if (state.method_26204().method_9534(state, world, pos, player, class_1268.MAIN_HAND, hit) != class_1269.field_5811) return;
        player.method_6047().method_7981(new class_1838(player, class_1268.MAIN_HAND, hit));
    }

    private void attack(int id) {
        class_1799 held = player.method_6047();
        float damage = held.isEmpty() ? 1 : held.method_7909().attackDamage;
        class_1297 clientTarget = clientWorld.method_8469(id);
        if (clientTarget != null) clientTarget.method_5643(clientWorld.method_48963().method_48802(clientPlayer), damage);
        class_1297 target = Objects.requireNonNull(world.method_8469(id), "no entity #" + id);
        target.method_5643(world.method_48963().method_48802(player), damage);
        class_1890.onTargetDamaged(player, target);
    }

    private void explode(class_2338 pos) {
        class_238 box = class_238.method_30048(pos.center(), 12, 12, 12);
        for (class_1297 e : world.method_8390(class_1297.class, box, e -> e instanceof class_1309 || e instanceof class_1511)) {
            // Each living entity and crystal in the box takes a flat 10, while a game explosion's
            // damage falls with distance and cover.
            e.method_5643(world.method_48963().explosion(), 10);
        }
    }

    public void tick() {
        world.tick();
        // The client world ticks its copies too, so their hurt time runs down
        clientWorld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        if (client.field_1755 != null) client.field_1755.method_25393();
        // The HUD is drawn once a tick here; the game draws it each frame, usually several times a
        // tick.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), 0);
    }

    // One drawn frame: the screen, the HUD, and the chat and sounds since the last one
    public String frame() {
        StringBuilder out = new StringBuilder();
        if (client.field_1755 != null) {
            class_332 ctx = new class_332();
            client.field_1755.method_25394(ctx, 0, 0, 0);
            out.append("screen ").append(client.field_1755.title.getString()).append(":\n");
            ctx.texts.forEach(t -> out.append("  ").append(t).append('\n'));
        }
        class_332 hud = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(hud, 0);
        if (!hud.texts.isEmpty()) out.append("hud: ").append(String.join(" | ", hud.texts)).append('\n');
        class_1937.events.forEach(e -> out.append(e).append('\n'));
        class_1937.events.clear();
        return out.toString();
    }

    public static void main(String[] args) throws Exception {
        boot();
        Host host = new Host();
        System.out.println("scene (player #" + host.player.method_5628() + " at 0 0 0):");
        host.snapshot().forEach((k, v) -> System.out.println("  " + k + ": " + v));
        System.out.print(host.frame());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("actions: break|use|explode|fireball X Y Z, attack ID, select N, scroll N, type TEXT, key NAME, click N, tick [N], config, quit");
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.print(host.act(line));
            if (line.trim().equals("quit")) break;
        }
    }
}
