// Stand-in for Minecraft's SoundEvents: the three the mod plays.
package net.minecraft;

public class class_3417 {
    public static final SoundEvent field_14815 = new SoundEvent("entity.player.levelup");
    public static final SoundEvent field_15008 = new SoundEvent("entity.villager.no");
    public static final RegistryReference<SoundEvent> field_15015 = new RegistryReference<>(new SoundEvent("ui.button.click"));
}
