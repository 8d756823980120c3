// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634).
package net.minecraft;

public class ClientPlayNetworkHandler {
}
