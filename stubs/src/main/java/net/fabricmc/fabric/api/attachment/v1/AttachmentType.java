// Stand-in for Fabric API's AttachmentType: an identifier and the initializer of its value.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.class_2960;

import java.util.function.Supplier;

public record AttachmentType<A>(class_2960 identifier, Supplier<A> initializer) {
}
