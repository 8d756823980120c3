/*
 * After a loot table fills an inventory, multiplies every stack's count by a factor that
 * ChineseChestFun returns for the loot seed. The whole part of the factor applies to every slot.
 * The fractional part becomes a count of distinct slots that get one extra multiple, chosen by a
 * random generator seeded with the same seed. Counts are then clamped to each stack's method_7914
 * value, and the factor for that seed is removed.
 */
package icu.epochcraft.mixin;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.util.ChineseChestFun;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_52.class)
public abstract class LootableContainerBlockMixin {
    @Inject(method = "supplyInventory", at = @At("RETURN"))
    public void setItem(class_1263 inventory, class_8567 parameters, long seed, CallbackInfo ci) {
        if (!AnswerTime.CONFIG.enable) {
            return;
        }

        // Example: multiple 2.5 in 27 slots gives wholeMultiple 2, fractionMultiple 0.5 and 13
        // slots that get ×3.
        float itemMultiple = ChineseChestFun.getItemMultiple(seed);
        int wholeMultiple = (int) itemMultiple;
        float fractionMultiple = itemMultiple - wholeMultiple;

        // The count is truncated: 27 slots × 0.5 = 13.5 gives 13 extra slots.
        int shouldFillSlotCount = (int) (inventory.method_5439() * fractionMultiple);

        // Distinct slots that receive one extra multiple for the fractional part
        List<Integer> extraSlots = new ArrayList<>();

        // Seeded with the loot seed, so the same seed always picks the same extra slots.
        class_5819 random = class_5819.method_43049(seed);

        for (int i = 0; i < shouldFillSlotCount; i++) {
            int slot;
            do {
                // Candidates are all the slots, more than are needed, so the retry loop always ends.
                slot = random.method_39332(0, inventory.method_5439() - 1);
            } while (extraSlots.contains(slot));
            extraSlots.add(slot);
        }

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);

            // Empty stacks stay at 0. A factor below 1, such as 0.5, gives wholeMultiple 0, so
            // every slot not in extraSlots becomes empty.
            stack.method_7939(stack.method_7947() * (extraSlots.contains(i) ? wholeMultiple + 1 : wholeMultiple));

            // Example: a count of 40 with a method_7914 of 16 is cut to 16.
            if (stack.method_7914() < stack.method_7947()) {
                stack.method_7939(stack.method_7914());
            }

        }

        // Called only after every slot has been scaled.
        ChineseChestFun.removeMultiple(seed);
    }
}
