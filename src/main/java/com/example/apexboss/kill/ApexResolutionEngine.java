/*
 * Carries out a staged kill of a LivingEntity on the server, spread over several later calls to
 * tick. begin applies the damage, opens a short ActiveResolution window keyed by UUID and queues a
 * PendingResolution. tick moves each queued entry through its Phase steps: it forces synced health
 * to zero, calls m_6667_, requests removal and, after repeated failed checks, detaches the entity
 * through mixin accessors. The two static maps are the only shared state; isResolutionActive and
 * holdPlayer read the window, and reset clears both maps. ApexBossEntity targets only take the
 * damage and skip everything else.
 */
package com.example.apexboss.kill;

import com.example.apexboss.compat.NoSugarResolutionAdapter;
import com.example.apexboss.compat.TrialMonolithResolutionAdapter;
import com.example.apexboss.entity.ApexBossEntity;
import com.example.apexboss.mixin.EntityInLevelCallbackAccessor;
import com.example.apexboss.mixin.EntityRemovalStateAccessor;
import com.example.apexboss.mixin.LivingEntityHealthAccessor;
import com.example.apexboss.mixin.SynchedDataAccessor;
import com.example.apexboss.mixin.SynchedDataItemAccessor;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

public final class ApexResolutionEngine {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Number of REMOVAL_VERIFY retries allowed before detachFromWorld is used instead.
     */
    private static final int MAX_REMOVAL_ATTEMPTS = 3;
    /**
     * Caps how many PLAYER_DEATH_CONFIRM passes run, and also sets the window length in activate.
     */
    private static final int PLAYER_DEATH_RETRIES = 5;
    private static final Map<UUID, PendingResolution> PENDING = new HashMap<>();
    private static final Map<UUID, ActiveResolution> ACTIVE_RESOLUTIONS = new HashMap<>();

    private ApexResolutionEngine() {
    }

    public static void begin(ServerLevel level, LivingEntity target, DamageSource source, float originalDamage) {
        // An ApexBossEntity gets the plain m_6469_ call with no window and no queue entry.
        if (target instanceof ApexBossEntity) {
            target.m_6469_(source, originalDamage);
            return;
        }

        // The window opens before any damage, so the halo checks in NoSugarHaloBypassMixin already
        // report false during the m_6469_ call and the adapter call.
        activate(level, target);

        // Players never go through NoSugarResolutionAdapter. When the adapter reports success,
        // nothing is queued, and the window simply stays open until it expires.
        if (!(target instanceof Player) && NoSugarResolutionAdapter.tryResolve(target, source)) {
            return;
        }

        target.m_6469_(source, originalDamage);
        // If the UUID no longer resolves in this level after the damage, nothing is queued.
        if (!isRegistered(level, target.m_20148_())) {
            return;
        }

        // A player is killed at once here and checked again on each following step. put replaces
        // any earlier entry, which resets its count to 0.
        if (target instanceof Player) {
            forceHealthZero(target);
            target.m_6667_(source);
            PENDING.put(
                    target.m_20148_(),
                    new PendingResolution(
                            level.m_46472_(),
                            source,
                            Phase.PLAYER_DEATH_CONFIRM,
                            level.m_46467_() + 1L,
                            0
                    )
            );
            return;
        }

        TrialMonolithResolutionAdapter.prepare(target);
        // putIfAbsent leaves an entry that is already partway through removal at its current phase
        // and count.
        PENDING.putIfAbsent(
                target.m_20148_(),
                new PendingResolution(
                        level.m_46472_(),
                        source,
                        Phase.HEALTH_ZERO,
                        level.m_46467_() + 1L,
                        0
                )
        );
    }

    public static void tick(MinecraftServer server) {
        // Drops windows whose dimension is gone or whose end has passed. Example: a window opened
        // at 100 has until 107, so it is dropped once the level time reaches 108.
        ACTIVE_RESOLUTIONS.entrySet().removeIf(entry -> {
            ServerLevel level = server.m_129880_(entry.getValue().dimension());
            return level == null || entry.getValue().until() < level.m_46467_();
        });

        Iterator<Map.Entry<UUID, PendingResolution>> iterator = PENDING.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, PendingResolution> entry = iterator.next();
            UUID entityId = entry.getKey();
            PendingResolution pending = entry.getValue();

            ServerLevel level = server.m_129880_(pending.dimension());
            if (level == null) {
                iterator.remove();
                continue;
            }
            // An entity that has already left the level ends its entry here, before the time
            // check, so the phase logic below only runs for entities that are still present.
            if (!isRegistered(level, entityId)) {
                iterator.remove();
                continue;
            }
            if (level.m_46467_() < pending.runAt()) {
                continue;
            }

            Entity entity = level.m_8791_(entityId);
            // A missing entity, a non-living entity, or one that is now an ApexBossEntity also
            // ends the entry.
            if (!(entity instanceof LivingEntity livingEntity) || entity instanceof ApexBossEntity) {
                iterator.remove();
                continue;
            }

            switch (pending.phase()) {
                case PLAYER_DEATH_CONFIRM -> {
                    forceHealthZero(livingEntity);
                    livingEntity.m_6667_(pending.source());

                    // The count starts at 0, so the passes run with counts 0 through 4. The pass
                    // with count 4 gives 5 >= 5 and removes the entry, which makes five passes
                    // after the one in begin.
                    if (pending.removalAttempts() + 1 >= PLAYER_DEATH_RETRIES) {
                        iterator.remove();
                    } else {
                        entry.setValue(pending.retryPlayer(level.m_46467_() + 1L));
                    }
                }
                case HEALTH_ZERO -> {
                    forceHealthZero(livingEntity);
                    livingEntity.m_6667_(pending.source());
                    // begin queues HEALTH_ZERO only for non-players, so the Player branch only
                    // guards against that case.
                    if (livingEntity instanceof Player) {
                        iterator.remove();
                    } else {
                        entry.setValue(pending.advance(Phase.REMOVAL_REQUEST, level.m_46467_() + 2L));
                    }
                }
                case REMOVAL_REQUEST -> {
                    entity.m_142467_(Entity.RemovalReason.KILLED);
                    entry.setValue(pending.advance(Phase.REMOVAL_VERIFY, level.m_46467_() + 2L));
                }
                case REMOVAL_VERIFY -> {
                    // An entry only reaches this point while the entity is still registered, so
                    // each earlier removal did not take. Counts 0, 1 and 2 retry, and 3 detaches.
                    // Queued at time t, the steps run at t+1 (HEALTH_ZERO), t+3 (REMOVAL_REQUEST),
                    // t+5, t+7 and t+9 (retries), and the detach happens at t+11.
                    if (pending.removalAttempts() >= MAX_REMOVAL_ATTEMPTS) {
                        detachFromWorld(entity);
                        iterator.remove();
                        continue;
                    }

                    forceHealthZero(livingEntity);
                    livingEntity.m_6667_(pending.source());
                    entity.m_142467_(Entity.RemovalReason.KILLED);
                    entry.setValue(pending.retry(level.m_46467_() + 2L));
                }
            }
        }
    }

    public static void reset() {
        PENDING.clear();
        ACTIVE_RESOLUTIONS.clear();
    }

    /**
     * Only true in the same dimension and while until has not passed; the end tick itself still
     * counts as active.
     */
    public static boolean isResolutionActive(Entity entity) {
        ActiveResolution active = ACTIVE_RESOLUTIONS.get(entity.m_20148_());
        return active != null
                && active.dimension().equals(entity.m_9236_().m_46472_())
                && active.until() >= entity.m_9236_().m_46467_();
    }

    /**
     * Applies the same window test as isResolutionActive. While the window is open, it zeroes the
     * player's motion and moves them back to the position recorded in begin, keeping their current
     * rotation. It returns whether the player was held.
     */
    public static boolean holdPlayer(ServerPlayer player) {
        ActiveResolution active = ACTIVE_RESOLUTIONS.get(player.m_20148_());
        if (active == null
                || !active.dimension().equals(player.m_9236_().m_46472_())
                || active.until() < player.m_9236_().m_46467_()) {
            return false;
        }

        player.m_20256_(Vec3.f_82478_);
        player.f_8906_.m_9774_(
                active.origin().f_82479_,
                active.origin().f_82480_,
                active.origin().f_82481_,
                player.m_146908_(),
                player.m_146909_()
        );
        return true;
    }

    /**
     * The window ends 7 past the current m_46467_ value (5 + 2), and the origin is the target's
     * position at begin. A second begin replaces the earlier window.
     */
    private static void activate(ServerLevel level, Entity target) {
        ACTIVE_RESOLUTIONS.put(
                target.m_20148_(),
                new ActiveResolution(level.m_46472_(), level.m_46467_() + PLAYER_DEATH_RETRIES + 2L, target.m_20182_())
        );
    }

    private static boolean isRegistered(ServerLevel level, UUID entityId) {
        return level.m_8791_(entityId) != null;
    }

    /**
     * Sets removalReason directly rather than through m_142467_, then passes the same reason to
     * the level callback and invalidates capabilities.
     */
    private static void detachFromWorld(Entity entity) {
        Entity.RemovalReason removalReason = Entity.RemovalReason.KILLED;
        ((EntityRemovalStateAccessor) entity).apexboss$setRemovalReason(removalReason);

        EntityInLevelCallback callback =
                ((EntityInLevelCallbackAccessor) entity).apexboss$getLevelCallback();
        callback.m_142472_(removalReason);
        entity.invalidateCaps();
        LOGGER.debug("[ApexBoss] final world detachment completed for {}", entity.m_6095_());
    }

    /**
     * Writes 0 straight into the synced health data item and marks both the item and the container
     * dirty, so the change is picked up for syncing. If the health id has no item in the map, it
     * falls back to m_21153_(0.0F).
     */
    private static void forceHealthZero(LivingEntity living) {
        EntityDataAccessor<Float> healthAccessor = LivingEntityHealthAccessor.apexboss$getHealthDataId();
        SynchedEntityData entityData = living.m_20088_();
        SynchedEntityData.DataItem<?> dataItem = ((SynchedDataAccessor) entityData).apexboss$getItemsById().get(healthAccessor.m_135015_());
        if (dataItem == null) {
            living.m_21153_(0.0F);
            return;
        }

        SynchedDataItemAccessor<Float> typedItem = (SynchedDataItemAccessor<Float>) dataItem;
        typedItem.apexboss$setValue(0.0F);
        typedItem.apexboss$setItemDirty(true);
        ((SynchedDataAccessor) entityData).apexboss$setDirty(true);
    }

    /**
     * PLAYER_DEATH_CONFIRM repeats for players; the other three run in the order listed for
     * non-players.
     */
    private enum Phase {
        PLAYER_DEATH_CONFIRM,
        HEALTH_ZERO,
        REMOVAL_REQUEST,
        REMOVAL_VERIFY
    }

    /**
     * Immutable: each step puts a new record into the map instead of changing the old one.
     */
    private record PendingResolution(
            ResourceKey<Level> dimension,
            DamageSource source,
            Phase phase,
            long runAt,
            int removalAttempts
    ) {
        /**
         * Keeps removalAttempts, so REMOVAL_VERIFY starts counting from the value carried in from
         * begin, which is 0.
         */
        private PendingResolution advance(Phase nextPhase, long nextRunAt) {
            return new PendingResolution(dimension, source, nextPhase, nextRunAt, removalAttempts);
        }

        private PendingResolution retry(long nextRunAt) {
            return new PendingResolution(
                    dimension,
                    source,
                    Phase.REMOVAL_VERIFY,
                    nextRunAt,
                    removalAttempts + 1
            );
        }

        private PendingResolution retryPlayer(long nextRunAt) {
            return new PendingResolution(
                    dimension,
                    source,
                    Phase.PLAYER_DEATH_CONFIRM,
                    nextRunAt,
                    removalAttempts + 1
            );
        }
    }

    /**
     * until is inclusive, and origin is where holdPlayer pins a player.
     */
    private record ActiveResolution(ResourceKey<Level> dimension, long until, Vec3 origin) {
    }
}
