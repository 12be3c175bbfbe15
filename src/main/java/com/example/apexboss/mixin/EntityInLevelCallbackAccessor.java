/*
 * Mixin accessor that exposes Entity's private levelCallback, the hook an entity's removal is
 * reported to.
 */
package com.example.apexboss.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityInLevelCallback;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Entity.class)
public interface EntityInLevelCallbackAccessor {
    @Accessor("levelCallback")
    EntityInLevelCallback apexboss$getLevelCallback();
}
