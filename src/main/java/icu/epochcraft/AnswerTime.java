/*
 * Sets up the mod's server side: it registers an enchantment and four attachment types, hooks
 * block break, block use and end-of-tick events, and receives the client packets that carry quiz
 * answers. Block breaks, placements and uses that draw a question are cancelled, stored per player
 * in pendingBlockActions, and replayed by performPendingBlockAction only when a BlockActionResult
 * packet reports a correct answer. Fight answers count only for questions recorded through
 * questionAsked, and poem answers only for the loot seed stored in askedPoems, so each question is
 * used up by one reply. The three per-player maps are cleared on disconnect, and every handler
 * reads CONFIG, which onInitialize loads.
 */
package icu.epochcraft;

import icu.epochcraft.config.AnswerTimeConfig;
import icu.epochcraft.enchantment.AnswerTimeEnchantment;
import icu.epochcraft.mixin.LootableContainerBlockEntityAccessor;
import icu.epochcraft.util.ChineseChestFun;
import icu.epochcraft.util.EnglishAnswer;
import icu.epochcraft.util.EnglishCombo;
import icu.epochcraft.util.EnglishFightFun;
import icu.epochcraft.util.EnglishFightQuestion;
import icu.epochcraft.util.EnglishWordPractice;
import icu.epochcraft.util.KnowledgeBank;

import java.util.Map;
import java.util.Objects;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.attachment.AttachmentRegistryImpl;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1511;
import net.minecraft.class_1588;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/**
 * The Fabric entry point; all question state lives in static maps, so it is shared across every
 * player and world on the server.
 */
public class AnswerTime implements ModInitializer {
    public static final String ModID = "answer_time";

    /**
     * Stays null until onInitialize registers the config, and is replaced by the save listener so
     * handlers see edited values.
     */
    public static AnswerTimeConfig CONFIG;

    /**
     * Public flag that is true only while this class applies answer damage; both places that set
     * it reset it in a finally block, so an exception thrown by a damage call cannot leave it set.
     */
    public static boolean applyingAnswerDamage = false;

    /**
     * Each attachment is built with an initializer, yet the code below still checks getAttached
     * for null and attaches a fresh instance before use.
     */
    public static final AttachmentType<EnglishCombo> ENGLISH_COMBO = AttachmentRegistryImpl
            .<EnglishCombo>builder()
            .initializer(EnglishCombo::new)
            .buildAndRegister(new class_2960(ModID, "english_combo"));

    public static final AttachmentType<EnglishAnswer> ENGLISH_ANSWER = AttachmentRegistryImpl
            .<EnglishAnswer>builder()
            .initializer(EnglishAnswer::new)
            .buildAndRegister(new class_2960(ModID, "english_answer"));

    public static final AttachmentType<EnglishFightQuestion> ENGLISH_QUESTION = AttachmentRegistryImpl
            .<EnglishFightQuestion>builder()
            .initializer(EnglishFightQuestion::new)
            .buildAndRegister(new class_2960(ModID, "english_question"));

    /**
     * Per-entity counter whose initializer yields 0.
     */
    public static final AttachmentType<Integer> MOB_HIT_COUNT = AttachmentRegistryImpl
            .<Integer>builder()
            .initializer(() -> 0)
            .buildAndRegister(new class_2960(ModID, "mob_hit_count"));

    /**
     * One shared enchantment instance, registered in onInitialize and looked up in the tick
     * handler when a combo is checked.
     */
    public static final AnswerTimeEnchantment ENGLISH_FIGHT = new AnswerTimeEnchantment();

    @Override
    public void onInitialize() {
        // Registers ENGLISH_FIGHT into class_7923.field_41176 under answer_time:english_fight; the
        // tick handler's level check depends on this registration.
        class_2378.method_10230(class_7923.field_41176, new class_2960(ModID, "english_fight"), ENGLISH_FIGHT);

        // Returning false from a BEFORE callback cancels the break, and returning true lets it go
        // ahead; both off switches let every break through.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!CONFIG.enable || !CONFIG.switchFunction.blockBreak) {
                return true;
            }
            // Only server players are quizzed; any other player falls through to the final return
            // true.
            if (player instanceof class_3222 serverPlayer) {
                // While an earlier question is still open and younger than 30 seconds, every
                // further break is refused outright.
                if (hasFreshPendingBlockAction(serverPlayer)) {
                    return false;
                }
                // The chance roll decides whether this break goes ahead at once or is held back
                // for a question.
                if (!shouldTriggerBlockQuestion(serverPlayer)) {
                    return true;
                }
                // The break is stored with no hit result or hand, since replaying a BREAK uses
                // only the position and state.
                pendingBlockActions.put(serverPlayer.method_5667(),
                        new PendingBlockAction(BlockActionType.BREAK, pos, state, null, null));
                sendOpenBlockQuestion(serverPlayer);
                return false;
            }
            return true;
        });

        // Checks run in a fixed order: chest poem, open question, openable block, block placement;
        // the first match decides the result.
        UseBlockCallback.EVENT.register((playerEntity, world, hand, blockHitResult) -> {
            if (!CONFIG.enable) {
                return class_1269.field_5811;
            }
            // Only past this check does the code cast playerEntity to class_3222, so the casts
            // below run only on the server side.
            if (world.field_9236) {
                return class_1269.field_5812;
            }

            class_2338 pos = blockHitResult.method_17777();
            class_2680 state = world.method_8320(pos);

            // The chest branch comes before the pending-action check, so a loot chest can still
            // prompt a poem while a block question is open.
            if (CONFIG.switchFunction.chest) {
                class_2586 blockEntity = world.method_8321(pos);
                if (blockEntity instanceof class_2621 entity) {
                    var lootTableId = ((LootableContainerBlockEntityAccessor) entity).getLootTableId();
                    // A container with no loot table is left alone, and so is one whose seed
                    // ChineseChestFun.hasSeed already knows about, so each seed is asked about
                    // once.
                    if (lootTableId == null) {
                        return class_1269.field_5811;
                    } else {
                        var seed = ((LootableContainerBlockEntityAccessor) entity).getLootTableSeed();
                        if (ChineseChestFun.hasSeed(seed)) {
                            return class_1269.field_5811;
                        }
                        var buf = PacketByteBufs.create();
                        buf.method_10807(pos);
                        buf.writeLong(seed);
                        // Remembers the seed sent, so the SendPoemAnswer receiver accepts only a
                        // reply for this chest; opening a second chest replaces it.
                        askedPoems.put(playerEntity.method_5667(), seed);
                        ServerPlayNetworking.send((class_3222) playerEntity, NetWorkingPackId.OpenPoemScreen, buf);
                        return class_1269.field_5814;
                    }
                }
            }

            class_3222 player = (class_3222) playerEntity;
            // Any use while a fresh question is open ends here with the same result as a new
            // question, so nothing else happens until the answer arrives.
            if (hasFreshPendingBlockAction(player)) {
                return class_1269.field_5814;
            }

            // Openable blocks are quizzed every time blockUse is on, with no chance roll; when it
            // is off they pass straight through and the placement check is skipped.
            if (isOpenableBlock(world, pos, state)) {
                if (!CONFIG.switchFunction.blockUse) {
                    return class_1269.field_5811;
                }
                pendingBlockActions.put(player.method_5667(),
                        new PendingBlockAction(BlockActionType.USE, pos, state, blockHitResult, hand));
                sendOpenBlockQuestion(player);
                return class_1269.field_5814;
            }

            // Placing is recognised only by the held item being a class_1747; the stored hit
            // result and hand let performPendingBlockAction place it later.
            if (CONFIG.switchFunction.blockPlace && player.method_5998(hand).method_7909() instanceof class_1747) {
                if (!shouldTriggerBlockQuestion(player)) {
                    return class_1269.field_5811;
                }
                pendingBlockActions.put(player.method_5667(),
                        new PendingBlockAction(BlockActionType.PLACE, pos, state, blockHitResult, hand));
                sendOpenBlockQuestion(player);
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });

        // Each receiver reads the whole payload where the packet arrives and defers map and world
        // work to minecraftServer.execute.
        ServerPlayNetworking.registerGlobalReceiver(NetWorkingPackId.SendPoemAnswer, (minecraftServer, serverPlayerEntity, serverPlayNetworkHandler, packetByteBuf, packetSender) -> {
            // The block position is read only to move past it; the seed alone identifies the
            // chest.
            packetByteBuf.method_10811();
            var seed = packetByteBuf.readLong();
            // The share of right answers, from 0 to 1
            var multiplier = Math.min(Math.max(packetByteBuf.readFloat(), 0.0f), 1.0f);
            minecraftServer.execute(() -> {
                // Only the chest whose question this player was sent
                if (!Objects.equals(askedPoems.remove(serverPlayerEntity.method_5667()), seed)) return;
                // The clamped share scales the configured base: with baseMultiple 2 and 0.75
                // correct, the seed's multiple is 1.5.
                ChineseChestFun.addItemMultiple(seed, multiplier * AnswerTime.CONFIG.baseMultiple);
                // %.0f rounds the percentage, so a share of 0.666 is shown as 67.
                serverPlayerEntity.method_43496(class_2561.method_43469("gui.answer_time.message", String.format("%.0f", 100 * multiplier)));
            });
        });
        // A wrong answer drops the stored action, so the cancelled break, place or use never
        // happens.
        ServerPlayNetworking.registerGlobalReceiver(NetWorkingPackId.BlockActionResult, (minecraftServer, serverPlayerEntity, serverPlayNetworkHandler, packetByteBuf, packetSender) -> {
            boolean correct = packetByteBuf.readBoolean();
            minecraftServer.execute(() -> {
                if (correct) {
                    performPendingBlockAction(serverPlayerEntity);
                } else {
                    pendingBlockActions.remove(serverPlayerEntity.method_5667());
                }
            });
        });
        // Clears the question maps so no pending action, fight question or poem outlives the
        // session; attachments are not touched here.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            pendingBlockActions.remove(handler.method_32311().method_5667());
            askedQuestions.remove(handler.method_32311().method_5667());
            askedPoems.remove(handler.method_32311().method_5667());
        });
        ServerPlayNetworking.registerGlobalReceiver(NetWorkingPackId.ToAnswerRight, (minecraftServer, serverPlayerEntity, serverPlayNetworkHandler, packetByteBuf, packetSender) -> {
            int entityId = packetByteBuf.readInt();
            packetByteBuf.readFloat(); // the client's amount: the one the server asked with is used
            // The time fraction is clamped to 0 to 1 before it scales any damage.
            float timeFraction = Math.min(Math.max(packetByteBuf.readFloat(), 0.0f), 1.0f);
            minecraftServer.execute(() -> {
                // Only a question that the server asked this player about this entity
                Float amount = takeAskedQuestion(serverPlayerEntity, entityId);
                if (amount == null) return;
                serverPlayerEntity.method_43496(class_2561.method_43471(String.format("say.answer_time.right%d", class_5819.method_43047().method_39332(1, 5))));
                serverPlayerEntity.method_5783(class_3417.field_14815, 1.0F, 1.0F);

                // The effect length is the config value times 20, so 5 gives 100; a value of 0 or
                // less grants nothing.
                if (CONFIG.rightRegenTime > 0) {
                    serverPlayerEntity.method_6092(new class_1293(class_1294.field_5924, CONFIG.rightRegenTime * 20, 0, false, true, true));
                }
                // Every entity that is a class_1588 within the box is hit, whatever entity the
                // question was about.
                killMonstersAround(serverPlayerEntity, 10.0);

                // The entity is looked up by id in the player's own world; if it is gone, only the
                // message, sound, effect and area kill happen.
                class_1297 entity = serverPlayerEntity.method_37908().method_8469(entityId);
                if (entity == null) {
                    return;
                }
                // These two entity types are removed outright with method_5768 instead of being
                // damaged.
                if (entity instanceof class_1511 || entity instanceof class_1295) {
                    entity.method_5768();
                } else if (entity instanceof class_1510 dragon) {
                    // Damage is the asked amount times the time fraction times 2: an amount of 10
                    // answered at 0.5 deals 10.
                    dragon.method_5643(dragon.method_37908().method_48963().method_48802(serverPlayerEntity), amount * timeFraction * 2.0f);
                } else if (entity instanceof class_1309 living && !living.method_29504()) {
                    // The flag wraps the call so it is set only while this hit is applied.
                    applyingAnswerDamage = true;
                    try {
                        living.method_5643(living.method_37908().method_48963().method_48802(serverPlayerEntity), amount * timeFraction * CONFIG.mobBonusMultiple);
                    } finally {
                        applyingAnswerDamage = false;
                    }
                }
            });
        });
        // The second float is read only to consume it; the question must still have been recorded
        // for this entity.
        ServerPlayNetworking.registerGlobalReceiver(NetWorkingPackId.ToAnswerWrong, (minecraftServer, serverPlayerEntity, serverPlayNetworkHandler, packetByteBuf, packetSender) -> {
            int entityId = packetByteBuf.readInt();
            packetByteBuf.readFloat(); // amount, not used here
            minecraftServer.execute(() -> {
                if (takeAskedQuestion(serverPlayerEntity, entityId) == null) return;
                serverPlayerEntity.method_43496(class_2561.method_43471(String.format("say.answer_time.wrong%d", class_5819.method_43047().method_39332(1, 5))));
                serverPlayerEntity.method_5783(class_3417.field_15008, 1.0F, 1.0F);

                // Runs before the entity lookup, so the zombies come even if the questioned entity
                // no longer exists.
                spawnWrongZombies(serverPlayerEntity);

                class_1297 entity = serverPlayerEntity.method_37908().method_8469(entityId);
                if (entity == null) {
                    return;
                }
                // A wrong answer adds 10 to the value method_6032 returns for the class_1510, and
                // doubles the method_5599 value of a class_1295.
                if (entity instanceof class_1510 enderDragonEntity) {
                    enderDragonEntity.method_6033(enderDragonEntity.method_6032() + 10);
                } else if (entity instanceof class_1295 effectCloud) {
                    effectCloud.method_5603(effectCloud.method_5599() * 2);
                }
            });
        });
        // An answer of -1 asks for a new question instead of giving one.
        ServerPlayNetworking.registerGlobalReceiver(NetWorkingPackId.SendAnswer, (minecraftServer, serverPlayerEntity, serverPlayNetworkHandler, packetByteBuf, packetSender) -> {
            var answer = packetByteBuf.readInt();
            minecraftServer.execute(() -> {
                // The attachment is created on first use, so setAnswer is never called on null.
                if (answer != -1) {
                    if (serverPlayerEntity.getAttached(AnswerTime.ENGLISH_ANSWER) == null) {
                        serverPlayerEntity.setAttached(AnswerTime.ENGLISH_ANSWER, new EnglishAnswer());
                    }
                    Objects.requireNonNull(serverPlayerEntity.getAttached(AnswerTime.ENGLISH_ANSWER)).setAnswer(answer);
                } else {
                    // The question is attached before the packet is sent, so the server holds the
                    // same question the client will show.
                    EnglishFightQuestion q = EnglishFightFun.getRandomQuestion();
                    serverPlayerEntity.setAttached(AnswerTime.ENGLISH_QUESTION, q);
                    ServerPlayNetworking.send(serverPlayerEntity, NetWorkingPackId.UpdateQuestion, EnglishFightFun.questionToBuffer(q));
                }
            });
        });

        // Walks every player in every world at the end of each tick.
        ServerTickEvents.END_SERVER_TICK.register(minecraftServer -> {
            for (var world : minecraftServer.method_3738()) {
                for (var player : world.method_18456()) {
                    if (player.getAttached(AnswerTime.ENGLISH_COMBO) == null) {
                        player.setAttached(AnswerTime.ENGLISH_COMBO, new EnglishCombo());
                    }
                    // Players with a combo of 0 are skipped, so the reset packet is sent only once
                    // per lost combo and not every tick.
                    if (Objects.requireNonNull(player.getAttached(AnswerTime.ENGLISH_COMBO)).getCombo() == 0) {
                        continue;
                    }
                    // A level of 0 for ENGLISH_FIGHT on the method_6047 stack resets the combo and
                    // tells the client it is now 0.
                    if (class_1890.method_8225(AnswerTime.ENGLISH_FIGHT, player.method_6047()) == 0) {
                        Objects.requireNonNull(player.getAttached(AnswerTime.ENGLISH_COMBO)).resetCombo();
                        var buf = PacketByteBufs.create();
                        buf.writeInt(0);
                        ServerPlayNetworking.send(player, NetWorkingPackId.UpdateCombo, buf);
                    }
                }
            }
        });
        // CONFIG is set here, after the handlers are registered but before onInitialize returns,
        // so it is loaded before any of them can read it.
        AutoConfig.register(AnswerTimeConfig.class, JanksonConfigSerializer::new);
        CONFIG = AutoConfig.getConfigHolder(AnswerTimeConfig.class).getConfig();

        // The listener reads the holder again after each save, so later reads of CONFIG see the
        // saved values.
        AutoConfig.getConfigHolder(AnswerTimeConfig.class).registerSaveListener((configHolder, answerTimeConfig) -> {
            CONFIG = AutoConfig.getConfigHolder(AnswerTimeConfig.class).getConfig();
            return class_1269.field_5812;
        });

        EnglishWordPractice.reloadWords();
        // Must follow the config load, because the poem file name comes from CONFIG: the path is
        // the config directory, then ChineseChestFiles, then poemFile.
        ChineseChestFun.initPoems(FabricLoader.getInstance().getConfigDir().resolve("ChineseChestFiles")
                .resolve(CONFIG.poemFile));
        KnowledgeBank.load();
    }

    /**
     * Chooses how performPendingBlockAction replays a held action.
     */
    public enum BlockActionType {
        BREAK,
        PLACE,
        USE
    }

    /**
     * One cancelled action per player, holding what is needed to replay it; BREAK leaves hitResult
     * and hand null.
     */
    public static class PendingBlockAction {
        public final BlockActionType type;
        public final class_2338 pos;
        public final class_2680 originalState;
        public final class_3965 hitResult;
        public final class_1268 hand;
        /**
         * Taken when the action is created and checked against PENDING_TIMEOUT_MS to expire stale
         * entries.
         */
        public final long timestamp = System.currentTimeMillis();

        public PendingBlockAction(BlockActionType type, class_2338 pos, class_2680 originalState,
                                  class_3965 hitResult, class_1268 hand) {
            this.type = type;
            this.pos = pos;
            this.originalState = originalState;
            this.hitResult = hitResult;
            this.hand = hand;
        }
    }

    // Block actions held back per player until the block question is answered
    private static final Map<java.util.UUID, PendingBlockAction> pendingBlockActions = new java.util.HashMap<>();
    /**
     * 30 seconds; an action older than this no longer blocks the player and is dropped the next
     * time it is checked.
     */
    private static final long PENDING_TIMEOUT_MS = 30000L;

    // Questions the server asked per player: the target entity's id and the damage amount
    private static final Map<java.util.UUID, Map<Integer, Float>> askedQuestions = new java.util.HashMap<>();
    // Poem questions the server asked per player, by the chest's loot seed
    private static final Map<java.util.UUID, Long> askedPoems = new java.util.HashMap<>();

    /**
     * Records the damage amount for an entity id; asking about the same entity again overwrites
     * the earlier amount.
     */
    public static void questionAsked(class_3222 player, int entityId, float amount) {
        askedQuestions.computeIfAbsent(player.method_5667(), k -> new java.util.HashMap<>()).put(entityId, amount);
    }

    /**
     * Removes as it reads, so each recorded question can be answered once; returns null for an
     * unknown player or entity.
     */
    private static Float takeAskedQuestion(class_3222 player, int entityId) {
        Map<Integer, Float> asked = askedQuestions.get(player.method_5667());
        return asked == null ? null : asked.remove(entityId);
    }

    /**
     * Expiry happens lazily here: a stale action is deleted the first time this check sees it.
     */
    private static boolean hasFreshPendingBlockAction(class_3222 player) {
        PendingBlockAction action = pendingBlockActions.get(player.method_5667());
        if (action == null) return false;
        // For example, an action made 31000 ms ago is over the 30000 ms limit, so it is removed
        // and false is returned.
        if (System.currentTimeMillis() - action.timestamp > PENDING_TIMEOUT_MS) {
            pendingBlockActions.remove(player.method_5667());
            return false;
        }
        return true;
    }

    /**
     * The packet has no payload; the client learns only that a block question should open.
     */
    private static void sendOpenBlockQuestion(class_3222 player) {
        var buf = PacketByteBufs.create();
        ServerPlayNetworking.send(player, NetWorkingPackId.OpenBlockQuestion, buf);
    }

    /**
     * At 100 or more the question always fires; otherwise a method_39332(1, 100) roll at or below
     * the chance fires it, so a chance of 30 fires on rolls up to 30.
     */
    private static boolean shouldTriggerBlockQuestion(class_3222 player) {
        return CONFIG.blockQuestionChance >= 100
                || player.method_6051().method_39332(1, 100) <= CONFIG.blockQuestionChance;
    }

    /**
     * A block counts as openable if either its block entity or its block is a class_3908.
     */
    private static boolean isOpenableBlock(class_1937 world, class_2338 pos, class_2680 state) {
        return world.method_8321(pos) instanceof class_3908
                || state.method_26204() instanceof class_3908;
    }

    /**
     * Removing the action first means it is replayed at most once, even if the steps below return
     * early.
     */
    private static void performPendingBlockAction(class_3222 player) {
        PendingBlockAction action = pendingBlockActions.remove(player.method_5667());
        if (action == null) return;

        class_1937 world = player.method_37908();
        if (world.field_9236) return;

        class_2680 current = world.method_8320(action.pos);
        // If the block at the position has changed type since the question was asked, the action
        // is dropped instead of replayed.
        if (action.originalState != null && !current.method_27852(action.originalState.method_26204())) {
            return;
        }

        switch (action.type) {
            case BREAK -> {
                if (current.method_26215()) return;
                // The stack and block entity are captured before removal, so the drop call gets
                // them as they were when the block was broken.
                class_1799 stack = player.method_6047().method_7972();
                class_2586 blockEntity = world.method_8321(action.pos);
                current.method_26204().method_9576(world, action.pos, current, player);
                // The follow-up call and drops run only when method_8650 reports the block was
                // removed, and drops also need method_7305 to be true for the state.
                boolean removed = world.method_8650(action.pos, false);
                if (removed) {
                    current.method_26204().method_9585(world, action.pos, current);
                    if (player.method_7305(current)) {
                        current.method_26204().method_9556(world, player, action.pos, current, blockEntity, stack);
                    }
                }
            }
            case PLACE -> {
                // The hand is checked again at replay time, since it may no longer hold a
                // class_1747.
                class_1799 stack = player.method_5998(action.hand);
                if (stack.method_7909() instanceof class_1747) {
                    stack.method_7981(new class_1838(player, action.hand, action.hitResult));
                }
            }
            // Replays the use with the hand and hit result stored when the question was asked.
            case USE -> current.method_26204().method_9534(current, world, action.pos, player, action.hand, action.hitResult);
        }
    }

    /**
     * Damage per monster is 1000 above what its method_6063 returns, always with the answer flag
     * set.
     */
    private void killMonstersAround(class_3222 player, double radius) {
        var world = player.method_37908();
        // Each size argument is twice the radius, so radius 10 gives 20 on every axis.
        var box = class_238.method_30048(player.method_19538(), radius * 2.0, radius * 2.0, radius * 2.0);
        var monsters = world.method_8390(class_1309.class, box,
                e -> e instanceof class_1588 && !e.method_29504());

        applyingAnswerDamage = true;
        try {
            for (var monster : monsters) {
                monster.method_5643(monster.method_37908().method_48963().method_48802(player),
                        monster.method_6063() + 1000.0f);
            }
        } finally {
            applyingAnswerDamage = false;
        }
    }

    /**
     * Spawns wrongSpawnZombieCount zombies around the player, or none when the count is 0 or less.
     */
    private void spawnWrongZombies(class_3222 player) {
        int count = CONFIG.wrongSpawnZombieCount;
        if (count <= 0) return;
        var world = player.method_37908();
        var random = class_5819.method_43047();
        for (int i = 0; i < count; i++) {
            var zombie = class_1299.field_6051.method_5883(world);
            if (zombie == null) continue;
            double angle = random.method_43058() * Math.PI * 2.0;
            // The distance is 2.5 plus 3.5 times the method_43058 draw; a draw of 0.5 places the
            // zombie 4.25 blocks away at the player's height.
            double dist = 2.5 + random.method_43058() * 3.5;
            double x = player.method_23317() + Math.cos(angle) * dist;
            double z = player.method_23321() + Math.sin(angle) * dist;
            // The zombie faces a random yaw, from method_43057 times 360, and is placed before
            // method_5971 and before it is added to the world.
            zombie.method_5808(x, player.method_23318(), z, random.method_43057() * 360.0f, 0.0f);
            zombie.method_5971();
            world.method_8649(zombie);
        }
    }
}
