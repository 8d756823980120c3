/*
 * A mixin accessor that exposes the lootTableId and lootTableSeed fields of class_2621 when an
 * instance is cast to this interface.
 */
package icu.epochcraft.mixin;

import net.minecraft.class_2621;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2621.class)
public interface LootableContainerBlockEntityAccessor {
    @Accessor("lootTableId")
    class_2960 getLootTableId();

    @Accessor("lootTableSeed")
    long getLootTableSeed();
}
