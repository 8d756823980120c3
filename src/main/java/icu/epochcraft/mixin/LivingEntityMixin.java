/*
 * Runs at the head of every living entity's damage method and turns every mobAnswerHits-th player
 * hit on a non-player into a question. A hit counter attached to the mob decides when to ask. The
 * client then opens a random answer screen, while the server records the pending question and
 * sends the mob's id and the damage amount. A shared static 50 ms cooldown throttles both sides.
 * The inject never cancels, so the damage itself still happens.
 */
package icu.epochcraft.mixin;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.NetWorkingPackId;
import icu.epochcraft.client.screen.AnswerScreen;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1890;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin{
    @Unique
    private static long lastMobScreenTime = 0;
    @Unique
    private static final long COOLDOWN = 50;

    @Inject(method = "damage", at = @At("HEAD"))
    public void answerTimeOnDamaged(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {

        if (!AnswerTime.CONFIG.enable || !AnswerTime.CONFIG.switchFunction.mob) {
            return;
        }

        // While AnswerTime.applyingAnswerDamage is set, hits ask nothing and leave the counter
        // unchanged.
        if (AnswerTime.applyingAnswerDamage) {
            return;
        }

        if (!(source.method_5529() instanceof class_1657 player)) {
            return;
        }

        // Players who are hit are never asked, even by another player.
        if ((Object) this instanceof class_1657) {
            return;
        }

        class_1309 self = ((class_1309) (Object) this);

        // Hits while field_6235 is positive return before the counter, so they do not count toward
        // mobAnswerHits.
        if(self.field_6235> 0){
            return;
        }

        // An attacker whose method_6047 stack carries ENGLISH_FIGHT is skipped here before the
        // counter, so those hits never count.
        if (class_1890.method_8225(AnswerTime.ENGLISH_FIGHT, player.method_6047())>0) {
            return;
        }

        // Only every mobAnswerHits-th hit asks a question
        Object attachedHits = self.getAttached(AnswerTime.MOB_HIT_COUNT);
        // A missing or non-numeric attachment counts as 0.
        int hits = (attachedHits instanceof Number n) ? n.intValue() : 0;

        // Example with mobAnswerHits 3: the first and second hits store 1 and 2, and the third hit
        // gives 3, which is not below 3, so the counter resets to 0 and a question follows. At 1
        // or below, every hit asks.
        if ((hits + 1) < AnswerTime.CONFIG.mobAnswerHits) {
            self.setAttached(AnswerTime.MOB_HIT_COUNT, hits + 1);
            return;
        } else {
            self.setAttached(AnswerTime.MOB_HIT_COUNT, 0);
        }

        if (self.method_37908().field_9236) {
            long now = System.currentTimeMillis();
            if (now - lastMobScreenTime < COOLDOWN) {
                return;
            }
            lastMobScreenTime = now;

            class_310 mc = class_310.method_1551();
            if (mc.field_1755 == null) {
                AnswerScreen.openRandom(self.method_5628(), amount);
            }
        } else {
            // Noted before the cooldown, which the client branch may have just taken
            AnswerTime.questionAsked((class_3222) player, self.method_5628(), amount);
            long now = System.currentTimeMillis();
            if (now - lastMobScreenTime < COOLDOWN) {
                return;
            }
            lastMobScreenTime = now;

            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(self.method_5628());
            buf.writeFloat(amount);

            // Sends the mob's entity id and this hit's damage amount to the attacking player.
            ServerPlayNetworking.send((class_3222) player, NetWorkingPackId.ToPlayer, buf);
        }
    }
}
