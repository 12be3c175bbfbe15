/*
 * Short-lived beam marker that carries its end point in three synced floats alongside its own
 * position. setEnd writes them and end() reads them back as a Vec3. It is removed once f_19797_
 * reaches 3 on the side where f_46443_ is false, and nothing is saved to tags.
 */
package com.example.apexboss.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Persists for a few ticks just to give the client renderer a start/end pos. */
public class LaserVisualEntity extends Entity {
    private static final EntityDataAccessor<Float> END_X = SynchedEntityData.m_135353_(
            LaserVisualEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> END_Y = SynchedEntityData.m_135353_(
            LaserVisualEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> END_Z = SynchedEntityData.m_135353_(
            LaserVisualEntity.class, EntityDataSerializers.f_135029_);

    public LaserVisualEntity(EntityType<? extends LaserVisualEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setEnd(Vec3 end) {
        // Each coordinate is narrowed to float, so the end point loses double precision.
        this.f_19804_.m_135381_(END_X, (float) end.f_82479_);
        this.f_19804_.m_135381_(END_Y, (float) end.f_82480_);
        this.f_19804_.m_135381_(END_Z, (float) end.f_82481_);
    }

    public Vec3 end() {
        return new Vec3(
                this.f_19804_.m_135370_(END_X),
                this.f_19804_.m_135370_(END_Y),
                this.f_19804_.m_135370_(END_Z));
    }

    @Override
    protected void m_8097_() {
        // Until setEnd runs, end() returns (0, 0, 0).
        this.f_19804_.m_135372_(END_X, 0.0f);
        this.f_19804_.m_135372_(END_Y, 0.0f);
        this.f_19804_.m_135372_(END_Z, 0.0f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The limit of 3 is a literal here, not a named constant like the shockwave's lifetime.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= 3) {
            this.m_146870_();
        }
    }

    /**
     * The end point is not written to tags, so it exists only in the synced data.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
