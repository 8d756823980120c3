/*
 * Changes the ender dragon in three places. When doDragonCharging is off, a check after each
 * movement tick swaps phase field_7078 for field_7073, and players get no velocity from
 * launchLivingEntities. The damagePart call inside damage is also redirected. A player hit asks
 * that player a question and still deals damage. A hit whose source matches field_42334 asks a
 * random player within 10 blocks and is cancelled.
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
import net.minecraft.class_1297;
import net.minecraft.class_1508;
import net.minecraft.class_1510;
import net.minecraft.class_1526;
import net.minecraft.class_1527;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1510.class)
public abstract class EnderDragonMixin {
    /**
     * The dragon's own field_7028. The movement hook reads its current phase type and sets a new
     * one.
     */
    @Shadow
    @Final
    private class_1526 field_7028;

    // Switches the dragon out of the player-charging phase when charging is disabled
    @Inject(method = "tickMovement", at = @At("RETURN"))
    public void noChargingPlayer(CallbackInfo ci) {
        if (AnswerTime.CONFIG.doDragonCharging) {
            return;
        }

        // This runs at the end of every movement tick, so the field_7078 phase is replaced in the
        // same tick it starts.
        if (field_7028.method_6864().method_6849() == class_1527.field_7078) {
            field_7028.method_6863(class_1527.field_7073);
        }
    }

    /**
     * Replaces addVelocity on each entity pushed by launchLivingEntities.
     */
    @Redirect(method = "launchLivingEntities", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;addVelocity(DDD)V"))
    public void noLaunchPlayer(class_1297 instance, double deltaX, double deltaY, double deltaZ) {
        if (AnswerTime.CONFIG.doDragonCharging) {
            instance.method_18800(deltaX, deltaY, deltaZ);
            return;
        }

        // With charging off, players are never pushed, while other entities keep their velocity
        // change.
        if (instance instanceof class_1657) {
            return;
        }

        instance.method_18800(deltaX, deltaY, deltaZ);
    }

    @Redirect(method = "damage", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/boss/dragon/EnderDragonEntity;damagePart(Lnet/minecraft/entity/boss/dragon/EnderDragonPart;Lnet/minecraft/entity/damage/DamageSource;F)Z"))
    public boolean damagePart(class_1510 instance, class_1508 part, class_1282 source, float amount) {
        // While field_6235 is positive, the hit goes straight to the original call, so hits in
        // that window neither ask a question nor are cancelled.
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

                // Unlike the part redirect, a player hit here still deals its damage after the
                // question is raised.
                return instance.method_6816(part, source, amount);
            } else if (source.method_49708(class_8111.field_42334)) {
                final int SIZE = 10;
                // The search box is the dragon's box grown by 10 on every side.
                List<class_1657> playerEntities = instance.method_37908().method_18467(class_1657.class, instance.method_5829().method_1014(SIZE));
                if (playerEntities.isEmpty()) {
                    // With no player nearby, this damage is cancelled and nobody is asked.
                    return false;
                }

                // Only the server picks and notifies a player, but both sides return false.
                if(!instance.method_37908().field_9236) {
                    // Both bounds are inclusive, so every player in the list can be picked.
                    int i = class_5819.method_43047().method_39332(0, playerEntities.size() - 1);

                    class_2540 buf = PacketByteBufs.create();
                    buf.writeInt(instance.method_5628());
                    buf.writeFloat(amount);
                    // The question is recorded before the packet carrying the dragon's id and the
                    // damage amount is sent.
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
