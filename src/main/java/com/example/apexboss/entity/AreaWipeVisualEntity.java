/*
 * Expanding ring visual whose radius grows linearly with f_19797_. Once f_19797_ reaches
 * LIFETIME_TICKS, m_146870_ is called, but only on the side where f_46443_ is false. It has no
 * synced or saved state.
 */
package com.example.apexboss.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Short-lived shockwave visual; the server discards it after its lifetime. */
public class AreaWipeVisualEntity extends Entity {
    public static final int LIFETIME_TICKS = 20; // 1 second
    public static final float MAX_RADIUS = 40.0f;

    public AreaWipeVisualEntity(EntityType<? extends AreaWipeVisualEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() { }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The side where f_46443_ is true never calls m_146870_ here, so removal at 20 comes only
        // from the other side.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= LIFETIME_TICKS) {
            this.m_146870_();
        }
    }

    /** Returns the interpolated shockwave radius, growing from 0 to MAX_RADIUS. */
    public float radius(float partialTick) {
        // Progress is capped at 1. For example, f_19797_ 10 with partialTick 0.5 gives 0.525 and a
        // radius of 21, and from 20 on the radius stays at 40.
        float progress = Math.min(1.0f, (this.f_19797_ + partialTick) / LIFETIME_TICKS);
        return MAX_RADIUS * progress;
    }

    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
