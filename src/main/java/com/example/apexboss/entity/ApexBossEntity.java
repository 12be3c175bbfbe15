package com.example.apexboss.entity;

import com.example.apexboss.boss.BossWatchdog;
import com.example.apexboss.data.BossPersistentData;
import com.example.apexboss.kill.ApexResolutionEngine;
import com.example.apexboss.registry.ModDamageTypes;
import com.example.apexboss.registry.ModEntities;
import com.example.apexboss.registry.ModItems;

import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ApexBossEntity extends Monster {

    /** True health pool size. */
    public static final BigInteger MAX_TRUE_HEALTH = BigInteger.valueOf(300L);

    /** Boss detects intruders within this radius. */
    public static final int DETECT_RANGE = 64;

    // ----- True-health mechanic -----
    /** Probability (0..1) that a valid Deletio Spatha hit is resisted. */
    private static final float SHIELD_RESISTANCE = 0.90f; // 90% resistance => only 10% lands

    // ----- Global timer loop -----
    private static final int ORB_BURST_INTERVAL = 2;
    private static final int AREA_WIPE_INTERVAL = 20 * 60; // every 60 seconds
    private static final int LASER_CYCLE = 20 * 3;
    private static final int LASER_TELEGRAPH_TICKS = 20;
    private static final int LASER_FIRE_TICKS = 20;
    private static final int LASER_RECOVERY_TICKS = 10;

    private enum Phase {NORMAL, TELEGRAPH, FIRING, RECOVERY}

    private Phase phase = Phase.NORMAL;
    private int phaseTimer = 0;
    private long globalTick = 0;
    private long nextOrbBurstTick = ORB_BURST_INTERVAL;
    private long nextAreaWipeTick = AREA_WIPE_INTERVAL;
    private long nextLaserCycleTick = LASER_CYCLE;

    private final Deque<BlockPos> terrainQueue = new ArrayDeque<>();
    private static final int TERRAIN_BLOCKS_PER_TICK = 4000; // amortized

    private LivingEntity laserTarget;

    // True health is tracked separately from the vanilla health attribute.
    private BigInteger trueHealth = MAX_TRUE_HEALTH;
    private boolean defeated = false;
    private boolean retired;
    private Vec3 anchor;

    /**
     * Removals that count as destroying the entity are blocked unless this flag
     * is set; only {@link #trueDefeat()} and {@link #retire()} set it.
     */
    private boolean specialRemove = false;

    // Game time of the last server tick; -1 until the boss has ticked.
    private long lastServerTickGameTime = -1;

    public ApexBossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // No AI and persistent so it never despawns.
        this.m_21557_(true);
        this.m_21530_();
        // No gravity so it stays in place.
        this.m_20242_(true);
    }

    /* ============================ attributes ============================ */

    public static AttributeSupplier.Builder createAttributes() {
        // 200 health drives the visible health bar. The true health pool
        // (MAX_TRUE_HEALTH) is what actually gates defeat.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.0);
    }

    /* ========================== true health ============================= */

    @Override
    public void m_21153_(float health) {
        // Ignores all external health changes.
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Locked stationary: no movement.
    }

    @Override
    protected void m_8099_() {
        // Registers no goals; the global timer drives all attacks.
    }

    /**
     * Server-only hook. Only an authenticated Deletio Spatha hit is considered;
     * it is then resisted with probability {@link #SHIELD_RESISTANCE}. A hit that
     * gets through removes one point of true health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_) return false;
        if (!isLegitDeletioSpathaHit(source)) return false;
        // At 0.90 only about one qualifying hit in ten gets through, so draining the 300-point
        // pool takes roughly 3000 qualifying hits on average.
        if (this.f_19796_.m_188501_() < SHIELD_RESISTANCE) return false;

        trueHealth = trueHealth.subtract(BigInteger.ONE);
        // Clamped to zero and routed through trueDefeat, whose defeated flag makes any later hit a
        // no-op for the defeat steps.
        if (trueHealth.signum() <= 0) {
            trueHealth = BigInteger.ZERO;
            trueDefeat();
        }
        return true;
    }

    private boolean isLegitDeletioSpathaHit(DamageSource source) {
        if (!(source.m_7639_() instanceof Player player)) return false;
        var spatha = ModItems.DELETIO_SPATHA.get();
        // The custom instakill type is accepted with the spatha in either hand; the f_268464_ type
        // needs it in the m_21205_ hand and the player as m_7640_.
        if (source.m_276093_(ModDamageTypes.DELETIO_INSTAKILL)) {
            return player.m_21205_().m_150930_(spatha) || player.m_21206_().m_150930_(spatha);
        }
        if (source.m_276093_(DamageTypes.f_268464_)) {
            return source.m_7640_() == player && player.m_21205_().m_150930_(spatha);
        }
        return false;
    }

    private void trueDefeat() {
        if (defeated) return;
        defeated = true;
        var saved = BossPersistentData.get((ServerLevel) this.m_9236_());
        saved.markDefeated(this.m_20148_());
        // Calls super because this class's own m_21153_ discards every value.
        super.m_21153_(0.0f);
        // Must be set before the m_142687_ call, or the override below drops the KILLED removal.
        specialRemove = true;
        this.m_142687_(Entity.RemovalReason.KILLED);
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Reasons for which m_146965_ is false pass through even without specialRemove.
        if (!specialRemove && reason.m_146965_()) return;
        super.m_142687_(reason);
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (specialRemove) super.m_6667_(source);
    }

    @Override
    protected void m_6153_() {
        // Death ticking only runs once removal is permitted.
        if (specialRemove) super.m_6153_();
    }

    @Override
    protected void m_6475_(DamageSource source, float amount) {
        // Vanilla damage is never applied.
    }

    @Override
    public float m_21223_() {
        // Reports full health until the true health pool is exhausted.
        return defeated ? 0.0f : this.m_21233_();
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    /* ============================ persistence ============================ */

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Stored as a decimal string because the pool is a BigInteger.
        tag.m_128359_("TrueHealth", trueHealth.toString());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing or unparsable tag, zero, a negative value, or anything above 300 all load as
        // full health; "0" loads as 300, not as defeated.
        BigInteger value = MAX_TRUE_HEALTH;
        if (tag.m_128441_("TrueHealth")) {
            try {
                value = new BigInteger(tag.m_128461_("TrueHealth"));
            } catch (NumberFormatException ignored) {}
        }
        trueHealth = value.signum() <= 0 || value.compareTo(MAX_TRUE_HEALTH) > 0
                ? MAX_TRUE_HEALTH : value;
    }

    public boolean isTrueDefeated() { return defeated; }
    public boolean isRetired() { return retired; }
    public boolean permitsLifecycleExit() { return specialRemove; }

    /**
     * True while the boss is not retired and has ticked on the server within the
     * last 40 game ticks.
     */
    public boolean isFunctional(long gameTime) {
        // With the last tick at 1000, gameTime 1040 counts as functional and 1041 does not; -1
        // means the boss has not ticked yet.
        return !retired && lastServerTickGameTime >= 0L && gameTime - lastServerTickGameTime <= 40L;
    }
    public void markTickedNow(long gameTime) { this.lastServerTickGameTime = gameTime; }

    /** Permanently discards the boss. */
    public void retire() {
        retired = true;
        // Set before m_142687_ so the DISCARDED removal is not blocked by the override.
        specialRemove = true;
        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }

    /** Restores full true health. */
    public void restoreFullHealth() {
        // Leaves defeated untouched.
        trueHealth = MAX_TRUE_HEALTH;
    }

    /* ============================ lifecycle ============================ */

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        lastServerTickGameTime = m_9236_().m_46467_();

        // anchor stays null until snapToChunkCenter runs; the reset fires every 20th f_19797_ and
        // only when off by more than 0.01 blocks.
        if (anchor != null && f_19797_ % 20 == 0 && m_20238_(anchor) > 0.0001)
            m_6034_(anchor.f_82479_, anchor.f_82480_, anchor.f_82481_);

        // First tick: snap to the chunk center and register with persistent data.
        if (f_19797_ == 1) {
            snapToChunkCenter();

            var saved = BossPersistentData.get((ServerLevel) this.m_9236_());
            saved.registerBoss(this.m_20148_(), this.m_20183_());
            BossWatchdog.ensureGuardianNetwork(
                    (ServerLevel) this.m_9236_(), saved, this.m_20183_());
        }

        // globalTick and the next-event fields are not written to the tag, so after a reload the
        // schedule restarts: first orb at 2, laser at 60, wipe at 1200.
        globalTick++;

        // Runs before the wipe check, so blocks queued by a wipe start clearing on the following
        // tick.
        runTerrainQueue();

        if (globalTick >= nextAreaWipeTick) {
            // Advances on a fixed grid (1200, 2400, ...) rather than from the current tick.
            nextAreaWipeTick += AREA_WIPE_INTERVAL;
            doAreaWipe();
        }

        switch (phase) {
            case NORMAL -> tickNormal();
            case TELEGRAPH -> tickTelegraph();
            case FIRING -> tickFiring();
            case RECOVERY -> tickRecovery();
        }
    }

    /**
     * Moves the boss to the horizontal center of its chunk and stores that
     * position as the anchor it is periodically reset to.
     */
    private void snapToChunkCenter() {
        ChunkPos cp = new ChunkPos(m_20183_());
        this.m_7678_(cp.m_151390_() + 0.5, this.m_20186_(), cp.m_151393_() + 0.5,
                this.m_146908_(), this.m_146909_());
        anchor = m_20182_();
    }

    @Override
    public void m_6021_(double x, double y, double z) { /* locked */ }

    /* ------------------------------ normal ------------------------------ */

    private void tickNormal() {
        if (globalTick >= nextOrbBurstTick) {
            // Scheduled from now, and orbs only run in NORMAL, so no orbs fire during a laser
            // cycle and one fires on the first tick back.
            nextOrbBurstTick = globalTick + ORB_BURST_INTERVAL;
            spawnOrbBurst();
        }
        if (globalTick >= nextLaserCycleTick) {
            // Fixed 60-tick grid: telegraph starts at 60, fires on ticks 81..100, recovery ends at
            // 110, next telegraph at 120. If the three phases ever summed past 60 ticks, a new
            // telegraph would start on the first NORMAL tick.
            nextLaserCycleTick += LASER_CYCLE;
            phase = Phase.TELEGRAPH;
            phaseTimer = 0;
            // May be null; fireLaserTick picks again each firing tick until a target exists.
            laserTarget = pickNearestTarget();
        }
    }

    /* ---------------------- telegraph / firing / recovery ---------------------- */

    private void tickTelegraph() {
        phaseTimer++;
        if (phaseTimer >= LASER_TELEGRAPH_TICKS) {
            phase = Phase.FIRING;
            phaseTimer = 0;
        }
    }

    private void tickFiring() {
        phaseTimer++;
        fireLaserTick();
        if (phaseTimer >= LASER_FIRE_TICKS) {
            phase = Phase.RECOVERY;
            phaseTimer = 0;
            laserTarget = null;
        }
    }

    private void tickRecovery() {
        phaseTimer++;
        if (phaseTimer >= LASER_RECOVERY_TICKS) {
            phase = Phase.NORMAL;
            phaseTimer = 0;
        }
    }

    /* ------------------------- orb burst (straight homing) ------------------------- */

    private void spawnOrbBurst() {
        var level = (ServerLevel) this.m_9236_();
        var candidates = level.m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(DETECT_RANGE),
                this::isValidTarget);
        // Guards the random index below, which needs a non-empty list.
        if (candidates.isEmpty()) return;
        var orb = new HomingOrbEntity(ModEntities.HOMING_ORB.get(), level);
        orb.m_6034_(m_20185_(), m_20186_() + m_20206_() * 0.5, m_20189_());
        orb.m_5602_(this);
        orb.setTarget(candidates.get(f_19796_.m_188503_(candidates.size())));
        level.m_7967_(orb);
    }

    private boolean isValidTarget(LivingEntity e) {
        if (e == this) return false;
        if (e instanceof ApexBossEntity) return false;
        return e.m_6084_();
    }

    /* ------------------------- area wipe (radius 40 clear) ------------------------- */

    private void doAreaWipe() {
        var level = (ServerLevel) this.m_9236_();
        BlockPos c = this.m_20183_();
        int radius = 40;
        double radiusSq = radius * radius;

        // 1) Resolve a kill on every valid target within the radius.
        for (var e : level.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(radius), this::isValidTarget)) {
            // The query box is a cube; this trims it to a sphere of squared distance 1600 around
            // c.
            if (e.m_20238_(Vec3.m_82512_(c)) > radiusSq) continue;
            var src = ModDamageTypes.of(level, ModDamageTypes.AREA_WIPE, this);
            ApexResolutionEngine.begin(level, e, src, Float.MAX_VALUE);
        }

        // 2) Spawn the shockwave visual.
        AreaWipeVisualEntity visual = new AreaWipeVisualEntity(
                ModEntities.AREA_WIPE_VISUAL.get(), level);
        visual.m_6034_(c.m_123341_() + 0.5, c.m_123342_() + 0.5, c.m_123343_() + 0.5);
        level.m_7967_(visual);

        // Loud boom, pitch shifted down.
        level.m_5594_(null, c, SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0f, 0.6f);

        // 3) Enqueue the sphere of blocks within radius 40; it is turned to air
        //    at up to TERRAIN_BLOCKS_PER_TICK blocks per tick.
        queueTerrainRewrite(c, radius);
    }

    private void queueTerrainRewrite(BlockPos center, int radius) {
        int rSq = radius * radius;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Radius 40 queues about 268,000 positions; at 4000 per tick the sphere clears
                    // in about 67 ticks, well inside the 1200-tick wipe interval.
                    if (x * x + y * y + z * z > rSq) continue;
                    terrainQueue.add(center.m_7918_(x, y, z));
                }
            }
        }
    }

    private void runTerrainQueue() {
        if (terrainQueue.isEmpty()) return;
        var level = (ServerLevel) this.m_9236_();
        int processed = 0;
        while (!terrainQueue.isEmpty() && processed < TERRAIN_BLOCKS_PER_TICK) {
            BlockPos pos = terrainQueue.poll();
            level.m_46597_(pos, Blocks.f_50016_.m_49966_()); // set to air
            processed++;
        }
    }

    /* -------------------------------- Laser -------------------------------- */

    private LivingEntity pickNearestTarget() {
        var candidates = ((ServerLevel) this.m_9236_()).m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(DETECT_RANGE),
                this::isValidTarget);
        LivingEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (var e : candidates) {
            double d = e.m_20280_(this);
            if (d < best) { best = d; nearest = e; }
        }
        return nearest;
    }

    private void fireLaserTick() {
        // Re-targets mid-beam when the target dies.
        if (laserTarget == null || !laserTarget.m_6084_()) {
            laserTarget = pickNearestTarget();
            if (laserTarget == null) return;
        }

        var level = (ServerLevel) this.m_9236_();
        // Origin at half the boss' height.
        Vec3 origin = m_20182_().m_82520_(0, m_20206_() * 0.5, 0);
        // Direction to the target's position.
        Vec3 toTarget = laserTarget.m_20182_().m_82546_(origin);
        double len = toTarget.m_82553_();
        // Avoids dividing by zero when the target sits at the origin.
        if (len < 0.0001) return;
        Vec3 dir = toTarget.m_82490_(1.0 / len);

        // Synchronized visual beam.
        double beamThickness = 10.0;
        // Bounding box of the segment grown by 5; the distance check below trims it to a capsule
        // of radius 5.
        AABB beamBox = new AABB(
                origin,
                origin.m_82549_(dir.m_82490_(len))
        ).m_82400_(beamThickness / 2.0);
        LaserVisualEntity laser = new LaserVisualEntity(
                ModEntities.LASER_VISUAL.get(), level);
        laser.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
        laser.setEnd(origin.m_82549_(dir.m_82490_(len)));
        level.m_7967_(laser);

        // Hit detection along the beam.
        var src = ModDamageTypes.of(level, ModDamageTypes.LASER_BEAM, this);
        for (var e : level.m_6443_(LivingEntity.class, beamBox, this::isValidTarget)) {
            // Measured to the entity's position point, not its bounding box.
            if (segmentDistance(origin, dir, len, e.m_20182_()) > beamThickness / 2.0) continue;
            ApexResolutionEngine.begin(level, e, src, Float.MAX_VALUE);
        }
    }

    private static double segmentDistance(Vec3 origin, Vec3 dir, double len, Vec3 point) {
        Vec3 toPoint = point.m_82546_(origin);
        // Clamping to 0..len makes points past either end measure to that endpoint. Origin
        // (0,0,0), dir (1,0,0), len 10, point (13,4,0): t = 10, closest (10,0,0), distance 5,
        // which still counts as a hit since only > 5 is skipped.
        double t = Math.max(0, Math.min(len, toPoint.m_82526_(dir)));
        Vec3 closest = origin.m_82549_(dir.m_82490_(t));
        return closest.m_82554_(point);
    }
}
