/*
 * Projectile that, on each m_8119_ where f_46443_ is false, counts its life in the synced
 * DATA_LIFE value, re-aims its velocity at a target looked up by UUID, moves, then checks for an
 * overlapping living entity. A hit passes a damage source to ApexResolutionEngine.begin and
 * removes the orb. Removal through m_142687_ is gated by specialRemove, which only the life-limit
 * and hit paths set.
 */
package com.example.apexboss.entity;

import com.example.apexboss.kill.ApexResolutionEngine;
import com.example.apexboss.registry.ModDamageTypes;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Straight, no-gravity projectile that always pushes toward its target. */
public class HomingOrbEntity extends Projectile {
    private static final int MAX_LIFE = 20 * 10;
    private static final double SPEED = 0.55;

    private static final EntityDataAccessor<Integer> DATA_LIFE =
            SynchedEntityData.m_135353_(HomingOrbEntity.class, EntityDataSerializers.f_135028_);

    private UUID targetId;
    /**
     * The m_142687_ override reaches super only when this is true, and it is set right before each
     * m_146870_ call in this class.
     */
    private boolean specialRemove = false;

    public HomingOrbEntity(EntityType<? extends HomingOrbEntity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        if (!specialRemove) return;
        super.m_142687_(reason);
    }

    public void setTarget(LivingEntity target) {
        this.targetId = target.m_20148_();
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_LIFE, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // The counter is incremented before the check, so the 200th call removes the orb.
        int life = this.f_19804_.m_135370_(DATA_LIFE) + 1;
        this.f_19804_.m_135381_(DATA_LIFE, life);
        if (life >= MAX_LIFE) { specialRemove = true; this.m_146870_(); return; }

        LivingEntity target = resolveTarget();
        if (target != null) {
            // Velocity is replaced with a vector of length SPEED pointing at the target's
            // m_146892_ point: at distance 11 the scale is 0.05, giving 0.55. The len guard avoids
            // dividing by a near-zero length, and with no target the previous velocity is kept.
            Vec3 to = target.m_146892_().m_82546_(this.m_20182_());
            double len = to.m_82553_();
            if (len > 0.0001) {
                this.m_20256_(to.m_82490_(SPEED / len));
            }
        }

        this.m_6478_(MoverType.SELF, this.m_20184_());
        checkHit();
    }

    private LivingEntity resolveTarget() {
        if (targetId == null) return null;
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity e = serverLevel.m_8791_(targetId);
            if (e instanceof LivingEntity living && living.m_6084_()) return living;
        }
        return null;
    }

    private void checkHit() {
        // This hits the first living entity within the box grown by 0.5, not only the stored
        // target. Whatever m_19749_ returns, and entities failing m_6084_, are skipped.
        for (LivingEntity entity : this.m_9236_().m_6443_(LivingEntity.class,
                this.m_20191_().m_82400_(0.5), this::isValidTarget)) {
            this.m_5790_(new EntityHitResult(entity));
            return;
        }
    }

    private boolean isValidTarget(LivingEntity e) {
        if (e == this.m_19749_()) return false;
        return e.m_6084_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (this.m_9236_().f_46443_) return;
        if (result.m_82443_() instanceof LivingEntity target
                && this.m_9236_() instanceof ServerLevel level) {
            DamageSource src = ModDamageTypes.of(level, ModDamageTypes.ORB_STRIKE,
                    this.m_19749_() != null ? this.m_19749_() : this);
            ApexResolutionEngine.begin(level, target, src, Float.MAX_VALUE);
        }
        specialRemove = true;
        this.m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only the target UUID is written; DATA_LIFE and specialRemove are not stored.
        if (targetId != null) tag.m_128362_("Target", targetId);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Target")) targetId = tag.m_128342_("Target");
    }
}
