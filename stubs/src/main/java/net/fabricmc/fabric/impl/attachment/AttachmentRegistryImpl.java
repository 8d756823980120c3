// Stand-in for Fabric API's AttachmentRegistryImpl: builds and registers attachment types.
package net.fabricmc.fabric.impl.attachment;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_2960;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class AttachmentRegistryImpl {
    public static final Map<class_2960, AttachmentType<?>> TYPES = new HashMap<>();

    public static class Builder<A> {
        private Supplier<A> initializer;

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public AttachmentType<A> buildAndRegister(class_2960 id) {
            AttachmentType<A> type = new AttachmentType<>(id, initializer);
            // A duplicate id silently replaces the earlier type here, while Fabric API throws on
            // it.
            TYPES.put(id, type);
            return type;
        }
    }

    public static <A> Builder<A> builder() {
        return new Builder<>();
    }
}
