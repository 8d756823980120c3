/*
 * Replaces the end crystal's invulnerability check inside its damage handling. When the feature is
 * enabled and a player attacks a crystal for which method_6836 is true, the crystal is reported
 * invulnerable. At the same time the client opens a math screen for the crystal's id and the
 * server records the pending question for the attacker. Every other case falls back to the
 * original check.
 */
package icu.epochcraft.mixin;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.AnswerTimeFun;
import icu.epochcraft.client.screen.AnswerScreen;

import net.minecraft.class_1282;
import net.minecraft.class_1511;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1511.class)
public class EndCrystalEntityMixin {
    @Redirect(method = "damage", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/decoration/EndCrystalEntity;isInvulnerableTo(Lnet/minecraft/entity/damage/DamageSource;)Z"))
    public boolean playerAttack(class_1511 instance, class_1282 damageSource) {
        if (AnswerTime.CONFIG.enable && AnswerTime.CONFIG.switchFunction.endCrystal) {
            // Both conditions are needed; a non-player source or a false method_6836 leaves the
            // original behaviour in place.
            if (instance.method_6836() && damageSource.method_5529() instanceof class_1657) {
                if (instance.method_37908().field_9236) {
                    // Only the client opens the math screen. The server sees the crystal as
                    // invulnerable and notes the question, so that it takes the answer.
                    AnswerScreen.openMath(AnswerTimeFun.getRandomMathematical(), instance.method_5628(), 0);
                } else {
                    AnswerTime.questionAsked((class_3222) damageSource.method_5529(), instance.method_5628(), 0);
                }

                // Reporting invulnerable stops this hit from dealing any damage on either side.
                return true;
            } else {
                return instance.method_5679(damageSource);
            }
        } else {
            return instance.method_5679(damageSource);
        }
    }
}
