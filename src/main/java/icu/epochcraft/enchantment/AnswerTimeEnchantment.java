/*
 * An enchantment whose post-hit hook turns a player's attacks into a quiz step on the server, at
 * most once per 50 ms for each wielder. The hook compares the answer attached to the player with
 * the right index of the attached question. A correct answer raises the combo attached to the
 * player and, once the combo reaches the configured threshold, deals extra scaled damage; a wrong
 * one resets the combo. Either way a new random question is attached, and both the question and
 * the combo count are sent to that player.
 */
package icu.epochcraft.enchantment;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.NetWorkingPackId;
import icu.epochcraft.util.EnglishAnswer;
import icu.epochcraft.util.EnglishCombo;
import icu.epochcraft.util.EnglishFightFun;
import icu.epochcraft.util.EnglishFightQuestion;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class AnswerTimeEnchantment extends class_1887 {
    /**
     * Passed to the super constructor as the equipment slots this enchantment uses.
     */
    public static final class_1304[] slot = new class_1304[]{class_1304.field_6173};

    /**
     * In milliseconds: a hit that comes sooner than this after the same user's last accepted hit
     * is ignored.
     */
    private static final long COOLDOWN = 50;
    /**
     * Keyed by the wielder, so each player's hits have their own 50 ms cooldown.
     */
    private static final Map<UUID, Long> lastDamageTimes = new HashMap<>();

    public AnswerTimeEnchantment() {
        super(class_1887.class_1888.field_9088, class_1886.field_9074, slot);
    }

    @Override
    public int method_8183() {
        return 1;
    }

    @Override
    public String method_8184() {
        return "enchantment.answer_time.english_fight";
    }

    @Override
    public boolean method_25949() {
        return true;
    }

    @Override
    public boolean method_25950() {
        return true;
    }

    @Override
    public void method_8189(class_1309 user, class_1297 target, int level) {
        // On the client side the hook returns at once, so the cooldown map, the attachments and
        // the packets are only touched on the server.
        if (user.method_37908().field_9236) {
            return;
        }

        if (!(target instanceof class_1309)) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // A user with no entry counts from 0, so their first hit always passes. Example: last
        // accepted at 1000 ms and a hit at 1030 ms gives 30 < 50, so the hit is dropped. A dropped
        // hit does not store its time, so it never extends the window.
        if (currentTime - lastDamageTimes.getOrDefault(user.method_5667(), 0L) < COOLDOWN) {
            return;
        }
        // This is stored before the player check, so non-player users also take a map entry.
        lastDamageTimes.put(user.method_5667(), currentTime);

        // The casts to player types below are only reached inside this check.
        if (user.method_31747()) {
            // The combo is created on first use, so the requireNonNull below cannot fail.
            if (user.getAttached(AnswerTime.ENGLISH_COMBO) == null) {
                user.setAttached(AnswerTime.ENGLISH_COMBO, new EnglishCombo());
            }

            EnglishCombo combo = Objects.requireNonNull(user.getAttached(AnswerTime.ENGLISH_COMBO));

            // If either the answer or the question is missing, the combo stays the same, no new
            // question is set and no packet is sent.
            if (user.getAttached(AnswerTime.ENGLISH_ANSWER) != null && user.getAttached(AnswerTime.ENGLISH_QUESTION) != null) {
                // 获取答案
                int answer = Objects.requireNonNull(user.getAttached(AnswerTime.ENGLISH_ANSWER)).getAnswer();
                // 获取正确答案
                int rightIndex = Objects.requireNonNull(user.getAttached(AnswerTime.ENGLISH_QUESTION)).getRightIndex();
                // 判断答对还是答错
                if (answer == rightIndex) {
                    combo.incrementCombo();

                    int comboCount = combo.getCombo();
                    if (comboCount >= AnswerTime.CONFIG.canHurtCombo) {
                        // Example with canHurtCombo 3 and maxCombo 10: combo 3 gives 1.0 and combo
                        // 10 gives 1 + 7/7 = 2.0. Nothing here caps the combo, so higher combos
                        // keep raising the multiplier. Math.max keeps the divisor at 1 or more
                        // when maxCombo is not above canHurtCombo.
                        float multiplier = 1f + (float) (comboCount - AnswerTime.CONFIG.canHurtCombo) / Math.max(1, AnswerTime.CONFIG.maxCombo - AnswerTime.CONFIG.canHurtCombo);
                        // The damage source names the user as the attacking player, and the amount
                        // is the configured damage times the multiplier.
                        target.method_5643(user.method_37908().method_48963().method_48802((class_1657) user), AnswerTime.CONFIG.damage * multiplier);
                    }

                } else {
                    combo.resetCombo();
                }

                // 更新问题
                EnglishFightQuestion q = EnglishFightFun.getRandomQuestion();
                // A fresh question replaces the old one after every checked hit, right or wrong,
                // so each question is judged only once.
                user.setAttached(AnswerTime.ENGLISH_QUESTION, q);
                ServerPlayNetworking.send((class_3222) user, NetWorkingPackId.UpdateQuestion, EnglishFightFun.questionToBuffer(q));
                // 更新Combo
                class_2540 buf = PacketByteBufs.create();
                // The combo is written after this hit's increment or reset, so the client receives
                // the current value.
                buf.writeInt(combo.getCombo());
                ServerPlayNetworking.send((class_3222) user, NetWorkingPackId.UpdateCombo, buf);
            }
        }
    }
}
