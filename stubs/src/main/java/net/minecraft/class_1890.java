// Stand-in for Minecraft's EnchantmentHelper: an enchantment's level on a stack, and the target-damaged hook.
package net.minecraft;

import java.util.Map;

public class class_1890 {
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(enchantment, 0);
    }

    public static void onTargetDamaged(class_1309 user, class_1297 target) {
        for (Map.Entry<class_1887, Integer> e : user.method_6047().enchantments.entrySet()) {
            e.getKey().method_8189(user, target, e.getValue());
        }
    }
}
