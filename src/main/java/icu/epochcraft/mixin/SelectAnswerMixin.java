/*
 * Intercepts hotbar scrolling on the player inventory. When field_7546's method_6047 stack carries
 * ENGLISH_FIGHT, the scroll amount goes to AnswerTimeClient.switchAnswer and the original scroll
 * is cancelled.
 */
package icu.epochcraft.mixin;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.client.AnswerTimeClient;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1661.class)
public class SelectAnswerMixin {
    @Shadow
    @Final
    public class_1657 field_7546;

    // With the enchanted weapon in hand, scrolling switches the answer instead of the hotbar slot
    @Inject(method = "scrollInHotbar",at = @At("HEAD"), cancellable = true)
    public void setAnswer(double scrollAmount, CallbackInfo ci){
        if(class_1890.method_8225(AnswerTime.ENGLISH_FIGHT,field_7546.method_6047())>0){
            AnswerTimeClient.switchAnswer(scrollAmount);
            // Cancelling at HEAD keeps the selected slot unchanged, so the enchanted weapon stays
            // in hand while the answers change.
            ci.cancel();
        }
    }
}
