// Stand-in for Minecraft's SoundEvent (class_3414).
package net.minecraft;

public record SoundEvent(String id) {
}
