/*
 * Spawns a guardian centred on a boss's registered block when no guardian's box touches that
 * block, and points it at the UUID the saved registry holds there; repeat calls for an occupied
 * block do nothing.
 */
package com.example.apexboss.boss;

import com.example.apexboss.data.BossPersistentData;
import com.example.apexboss.entity.BossGuardianEntity;
import com.example.apexboss.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;

public final class BossWatchdog {
    private BossWatchdog() {
    }

    /** Where no guardian stands at the boss's position, spawns one there, watching the boss registered at it. */
    public static void ensureGuardianNetwork(ServerLevel level, BossPersistentData saved, BlockPos pos) {
        if (!level.m_6443_(BossGuardianEntity.class, new AABB(pos), guardian -> true).isEmpty()) return;
        BossGuardianEntity guardian = ModEntities.BOSS_GUARDIAN.get().m_20615_(level);
        guardian.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // A null UUID leaves the guardian idle, since its tick returns early without one.
        guardian.watch(saved.bossAt(pos));
        level.m_7967_(guardian);
    }
}
