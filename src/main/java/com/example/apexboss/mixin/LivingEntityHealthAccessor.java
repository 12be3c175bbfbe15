/*
 * Mixin accessor for LivingEntity's private static health data key; the AssertionError body only
 * runs if the mixin is not applied.
 */
package com.example.apexboss.mixin;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityHealthAccessor {
    @Accessor("DATA_HEALTH_ID")
    static EntityDataAccessor<Float> apexboss$getHealthDataId() {
        throw new AssertionError();
    }
}
