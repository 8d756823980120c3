/*
 * Redirects the damagePart call made from a dragon part's damage method. The logic matches the
 * dragon's own redirect with one difference: a player hit returns false after the question is
 * raised, so the hit deals no damage through this path. Damage from the field_42334 type also
 * picks a random player within 10 blocks on the server and returns false. When the feature is off,
 * or while field_6235 is positive, the original call runs.
 */
package icu.epochcraft.mixin;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.AnswerTimeFun;
import icu.epochcraft.NetWorkingPackId;
import icu.epochcraft.client.screen.AnswerScreen;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1508;
import net.minecraft.class_1510;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1508.class)
public class EnderDragonPartMixin {
    @Redirect(method = "damage", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/boss/dragon/EnderDragonEntity;damagePart(Lnet/minecraft/entity/boss/dragon/EnderDragonPart;Lnet/minecraft/entity/damage/DamageSource;F)Z"))
    public boolean openMathScreen(class_1510 instance, class_1508 part, class_1282 source, float amount) {
        // During the field_6235 window, hits skip the quiz and use the original call.
        if (instance.field_6235 > 0) {
            return instance.method_6816(part, source, amount);
        }

        if (AnswerTime.CONFIG.enable && AnswerTime.CONFIG.switchFunction.dragon) {
            if (source.method_5529() instanceof class_1657) {

                if (instance.method_37908().field_9236) {
                    AnswerScreen.openMath(AnswerTimeFun.getRandomMathematical(), instance.method_5628(), amount);
                } else {
                    AnswerTime.questionAsked((class_3222) source.method_5529(), instance.method_5628(), amount);
                }

                // Player hits on a part are always cancelled here, on both sides, once the
                // question has been raised.
                return false;
            } else if (source.method_49708(class_8111.field_42334)) {
                final int SIZE = 10;
                // The dragon's box is grown by 10 on every side to find candidate players.
                List<class_1657> playerEntities = instance.method_37908().method_18467(class_1657.class, instance.method_5829().method_1014(SIZE));
                if (playerEntities.isEmpty()) {
                    return false;
                }

                // Only the server chooses a player. The client just returns false.
                if(!instance.method_37908().field_9236) {
                    int i = class_5819.method_43047().method_39332(0, playerEntities.size() - 1);

                    class_2540 buf = PacketByteBufs.create();
                    buf.writeInt(instance.method_5628());
                    buf.writeFloat(amount);
                    // The pending question is recorded under the dragon's id, not the part's,
                    // before the packet is sent.
                    AnswerTime.questionAsked((class_3222) playerEntities.get(i), instance.method_5628(), amount);
                    ServerPlayNetworking.send((class_3222) playerEntities.get(i), NetWorkingPackId.ToPlayer, buf);
                }

                return false;
            } else {
                return instance.method_6816(part, source, amount);
            }
        } else {
            return instance.method_6816(part, source, amount);
        }
    }
}
