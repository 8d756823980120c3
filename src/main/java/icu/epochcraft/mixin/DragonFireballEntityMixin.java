/*
 * Hooks a dragon fireball's collision so that, when the dragon-ball feature is on, the area effect
 * cloud it spawns gets method_5603 called with 3 and one random player near the impact is asked a
 * question. An inject ahead of the super collision call saves the fireball's bounding box. A
 * redirect that replaces the cloud's setOwner call then reads that box. The chosen player is
 * recorded on the server and sent the cloud's entity id with an amount of 0.
 */
package icu.epochcraft.mixin;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.NetWorkingPackId;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1295;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1657;
import net.minecraft.class_1668;
import net.minecraft.class_1670;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1670.class)
public class DragonFireballEntityMixin {
    /**
     * Written by rememberBox and only meaningful during that same onCollision call.
     */
    @Unique
    private class_238 box;

    // Before the super collision call, remembers the fireball's bounding box
    @Inject(method = "onCollision", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/projectile/ExplosiveProjectileEntity;onCollision(Lnet/minecraft/util/hit/HitResult;)V"))
    public void rememberBox(class_239 hitResult, CallbackInfo ci) {
        // setMathWindow reads box, so this injection must run earlier in the same onCollision call.
        this.box = ((class_1668) (Object) this).method_5829();
    }

    @Redirect(method = "onCollision", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/AreaEffectCloudEntity;setOwner(Lnet/minecraft/entity/LivingEntity;)V"))
    public void setMathWindow(class_1295 instance, class_1309 owner) {
        // The original setOwner call runs first, so the cloud keeps its owner even when every
        // later step is skipped.
        instance.method_5607(owner);

        if (!AnswerTime.CONFIG.enable || !AnswerTime.CONFIG.switchFunction.dragonBall) {
            return;
        }

        // Only fireballs owned by the dragon ask questions.
        if (!(owner instanceof class_1510)) {
            return;
        }

        // Only the server continues, since the steps below cast to server players and send
        // packets.
        if (owner.method_37908().field_9236) {
            return;
        }

        instance.method_5603(3);

        // The saved box is widened by 4 on x and z and by 2 on y.
        List<class_1657> playerEntityList = instance.method_37908().method_18467(class_1657.class, box.method_1009(4.0D, 2.0D, 4.0D));

        if (!playerEntityList.isEmpty()) {
            // Both bounds are inclusive, so with 3 players the index is 0, 1 or 2.
            int i = class_5819.method_43047().method_39332(0, playerEntityList.size() - 1);

            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(instance.method_5628());
            // The amount is 0, which matches the 0 passed to questionAsked.
            buf.writeFloat(0);
            AnswerTime.questionAsked((class_3222) playerEntityList.get(i), instance.method_5628(), 0);
            ServerPlayNetworking.send((class_3222) playerEntityList.get(i), NetWorkingPackId.ToPlayer, buf);
        }
    }
}
