// Stand-in for Minecraft's Vec3d (class_243), which the mod reaches only through getPos.
package net.minecraft;

public record Vec3d(double x, double y, double z) {
}
