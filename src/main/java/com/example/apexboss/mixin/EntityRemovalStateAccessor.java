/*
 * Mixin accessor that lets detachFromWorld write Entity's removalReason field directly, without
 * calling a removal method.
 */
package com.example.apexboss.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Entity.class)
public interface EntityRemovalStateAccessor {
    @Accessor("removalReason")
    void apexboss$setRemovalReason(Entity.RemovalReason removalReason);
}
