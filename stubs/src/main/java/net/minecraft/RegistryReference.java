// Stand-in for Minecraft's RegistryEntry.Reference: comp_349 is its value.
package net.minecraft;

public record RegistryReference<T>(T comp_349) {
}
