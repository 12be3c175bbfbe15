/*
 * Each server tick it discards itself once its watched UUID is marked defeated. It does nothing
 * while that boss is loaded here and isFunctional holds for the game time. Otherwise it retires
 * the found boss, spawns a replacement at its own position and then watches the new UUID. Without
 * a UUID it stays idle.
 */
package com.example.apexboss.entity;

import com.example.apexboss.data.BossPersistentData;
import com.example.apexboss.registry.ModEntities;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Invisible watcher that replaces a lost or stalled boss; it stands down after a true defeat. Never saved. */
public class BossGuardianEntity extends Entity {
    private UUID bossId;

    public BossGuardianEntity(EntityType<? extends BossGuardianEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void watch(UUID bossId) { this.bossId = bossId; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!(this.m_9236_() instanceof ServerLevel level) || bossId == null) return;
        if (BossPersistentData.get(level).isDefeated(bossId)) { this.m_146870_(); return; }

        long now = level.m_46467_();
        // Only this level is searched, so an unloaded boss or one elsewhere is replaced.
        Entity boss = level.m_8791_(bossId);
        if (boss instanceof ApexBossEntity apex && apex.isFunctional(now)) return;
        if (boss instanceof ApexBossEntity apex) apex.retire();

        ApexBossEntity fresh = ModEntities.APEX_BOSS.get().m_20615_(level);
        fresh.m_6034_(m_20185_(), m_20186_(), m_20189_());
        fresh.markTickedNow(now);
        level.m_7967_(fresh);
        // Only this guardian follows the new UUID; the saved registry still maps the position to
        // the old one.
        bossId = fresh.m_20148_();
    }

    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
