/*
 * Drives the boss mod through a host loaded once by Host.load: each test spawns entities at y 64,
 * advances time with Host.tick and compares positions, health, saved tags, blocks, sounds or
 * rendered vertices, often joined into one string. JUnit builds a new instance, and with it a new
 * server and level, for every test method.
 */
package com.example.apexboss;

import static org.junit.jupiter.api.Assertions.*;

import com.example.apexboss.client.ApexEffectTextures;
import com.example.apexboss.compat.*;
import com.example.apexboss.data.BossPersistentData;
import com.example.apexboss.entity.*;
import com.example.apexboss.kill.ApexResolutionEngine;
import com.example.apexboss.registry.*;
import com.test.nosugar.utils.entity.EntityUtils;
import java.text.DecimalFormat;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.*;
import standin.Host;

class ApexBossTest {
    MinecraftServer server = new MinecraftServer();
    ServerLevel level = server.m_129783_();
    DamageSource laser = ModDamageTypes.of(level, ModDamageTypes.LASER_BEAM, null);

    @BeforeAll static void host() throws Exception { Host.load(); }

    <T extends Entity> T at(T e, double x, double z) { return Host.spawn(level, e, x, 64, z); }
    ApexBossEntity boss(double x, double z) { return at(ModEntities.APEX_BOSS.get().m_20615_(level), x, z); }
    Zombie zombie(double x, double z) { return at(new Zombie(EntityType.f_20501_, level), x, z); }
    <T extends Entity> List<T> all(Class<T> type) { return level.m_6443_(type, new AABB(-99, 0, -99, 99, 99, 99), e -> true); }
    void tick(int ticks) { Host.tick(server, ticks); }
    boolean air(int z) { return level.m_8055_(new BlockPos(8, 63, z)).m_60795_(); }
    boolean gone(Entity e) { return level.m_8791_(e.m_20148_()) == null; }
    void hit(LivingEntity e) { ApexResolutionEngine.begin(level, e, laser, Float.MAX_VALUE); }

    ServerPlayer player(InteractionHand spathaHand) {
        ServerPlayer player = at(new ServerPlayer(level), 0, 0);
        player.m_21008_(spathaHand, new ItemStack(ModItems.DELETIO_SPATHA.get()));
        return player;
    }

    /**
     * TrueHealth is read only through the boss's save method, as a string.
     */
    static String trueHealth(ApexBossEntity boss) {
        CompoundTag tag = new CompoundTag();
        boss.m_7380_(tag);
        return tag.m_128461_("TrueHealth");
    }

    /**
     * Stops at the first accepted one-point hit, so true means exactly one hit landed and false
     * means all 200 were refused.
     */
    static boolean lands(ApexBossEntity boss, DamageSource source) {
        for (int i = 0; i < 200; i++) if (boss.m_6469_(source, 1)) return true;
        return false;
    }

    @Test void load() {
        for (var type : List.of(ModEntities.BOSS_GUARDIAN, ModEntities.HOMING_ORB, ModEntities.AREA_WIPE_VISUAL, ModEntities.LASER_VISUAL, ModItems.DELETIO_SPATHA))
            assertNotNull(type.get());
        assertEquals(200, boss(0, 0).m_21233_());
    }

    @Test void summon() {
        ApexBossEntity boss = boss(3.2, 5.7);
        tick(1);
        boss.m_6021_(99, 64, 99);
        boss.m_20256_(new Vec3(1, 0, 0));
        boss.m_21153_(1);
        boss.m_146870_();
        tick(5);
        // Though it was moved, pushed, set to 1 health and discarded, the boss is expected at
        // (8.5, 64, 8.5) with 200 health, one guardian and still in the level.
        assertEquals("(8.5, 64.0, 8.5) 200.0 1 false", boss.m_20182_() + " " + boss.m_21223_() + " " + all(BossGuardianEntity.class).size() + " " + gone(boss));
        assertEquals(boss.m_20148_(), BossPersistentData.get(level).bossAt(boss.m_20183_()));
    }

    @Test void spatha() {
        ApexBossEntity boss = boss(8.5, 8.5);
        ServerPlayer player = player(InteractionHand.OFF_HAND);
        // Neither a plain player attack nor an instakill caused by a zombie lands.
        assertFalse(lands(boss, level.m_269111_().m_269075_(player)) || lands(boss, ModDamageTypes.of(level, ModDamageTypes.DELETIO_INSTAKILL, zombie(0, 0))));
        assertTrue(lands(boss, ModDamageTypes.of(level, ModDamageTypes.DELETIO_INSTAKILL, player)));
        // One accepted 1-point hit took TrueHealth from 300 to 299, while visible health stays
        // 200.
        assertEquals("299 200.0", trueHealth(boss) + " " + boss.m_21223_());
        var attack = level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_);
        // A zombie as direct entity blocks the hit even when a player holding the spatha in the
        // main hand is the cause.
        assertFalse(lands(boss, new DamageSource(attack, zombie(0, 0), player(InteractionHand.MAIN_HAND))));
    }

    @Test void saveAndLoad() {
        ApexBossEntity boss = boss(0, 0);
        CompoundTag saved = new CompoundTag(), bad = new CompoundTag();
        saved.m_128359_("TrueHealth", "150");
        // Each pass reloads 150, then a bad tag: no key on the first pass (null skips the put),
        // then text, zero, negative and over 300; each is expected to yield 300.
        for (String value : new String[] {null, "x", "0", "-4", "301"}) {
            boss.m_7378_(saved);
            String before = trueHealth(boss);
            if (value != null) bad.m_128359_("TrueHealth", value);
            boss.m_7378_(bad);
            assertEquals("150 300", before + " " + trueHealth(boss));
        }
    }

    @Test void orbs() {
        boss(8.5, 8.5);
        Zombie target = zombie(8.5, 40);
        tick(2);
        HomingOrbEntity orb = all(HomingOrbEntity.class).get(0);
        Vec3 start = orb.m_20182_();
        tick(1);
        // An orb appears within 2 ticks and moves 0.55 blocks per tick.
        assertEquals(0.55, orb.m_20182_().m_82554_(start), 1e-6);
        // Both must hold: the orb starts at y 65.5 and refuses laser damage.
        assertFalse(start.f_82480_ != 65.5 || orb.m_6469_(laser, 99));
        while (target.m_6084_()) tick(1);
        // The orb is removed 5 ticks after its target dies, and 200 more ticks leave no orbs.
        tick(5);
        assertTrue(gone(target));
        tick(200);
        assertEquals(List.of(), all(HomingOrbEntity.class));
    }

    @Test void areaWipe() {
        boss(8.5, 8.5);
        for (int z : new int[] {8, 47, 50}) level.m_46597_(new BlockPos(8, 63, z), Blocks.f_50069_.m_49966_());
        // At 1200 ticks the zombie 31.5 blocks out is dead, the one 51.5 out is alive, the stone
        // under the boss is kept, one visual has spawned and one explosion sound has played.
        tick(1195);
        Zombie inside = zombie(8.5, 40), outside = zombie(8.5, 60);
        tick(5);
        assertTrue(!inside.m_6084_() && outside.m_6084_() && !air(8) && all(AreaWipeVisualEntity.class).size() == 1);
        assertEquals("[minecraft:entity.generic.explode]", level.playedSounds.toString());
        tick(70);
        // 70 ticks on, the stone at z 8 and at z 47 (centre 39 away) is cleared, but not the stone
        // at z 50 (42 away).
        assertTrue(air(8) && air(47) && !air(50));
    }

    @Test void laser() {
        boss(8.5, 8.5);
        Zombie nearest = zombie(8.5, 58.5), behind = zombie(8.5, 61.5), aside = zombie(15.5, 58.5);
        tick(80);
        assertTrue(all(LaserVisualEntity.class).isEmpty() && nearest.m_6084_());
        tick(1);
        // On tick 81 the beam ends on the nearest zombie and kills it and the one 3 blocks behind,
        // sparing the one 7 blocks aside.
        assertEquals(0, all(LaserVisualEntity.class).get(0).end().m_82554_(nearest.m_20182_()), 1e-3);
        assertTrue(!nearest.m_6084_() && !behind.m_6084_() && aside.m_6084_());
        tick(19);
        zombie(-40, 8.5);
        tick(19);
        // With a new zombie placed, orbs under 19 ticks old have ages 8, 6, 4, 2 and 0: one every
        // 2 ticks, the newest this tick.
        assertEquals("[8, 6, 4, 2, 0]", all(HomingOrbEntity.class).stream().filter(o -> o.f_19797_ < 19).map(o -> o.f_19797_).toList().toString());
    }

    @Test void killResolution() {
        // Ignores removal, so it outlasts the plain zombie until tick 12.
        Zombie mob = zombie(0, 0), stubborn = at(new Zombie(EntityType.f_20501_, level) {
            @Override public void m_142467_(Entity.RemovalReason reason) {}
        }, 5, 0);
        ServerPlayer player = at(new ServerPlayer(level), 10, 0);
        ApexBossEntity boss = boss(40, 40);
        List.of(mob, stubborn, player, boss).forEach(this::hit);
        player.m_6034_(30, 64, 0);
        player.m_21153_(20);
        tick(1);
        // One tick undoes the move and the healing: the player is back at x 10 with 0 health, and
        // the boss's TrueHealth stays 300.
        assertEquals("(10.0, 64.0, 0.0) 0.0 300", player.m_20182_() + " " + player.m_21223_() + " " + trueHealth(boss));
        tick(4);
        // After 5 ticks the plain zombie is gone; after 12 the one that ignores removal is gone
        // too, while the player stays in the level.
        assertTrue(gone(mob) && !gone(stubborn));
        tick(7);
        assertTrue(gone(stubborn) && !gone(player));
        Zombie late = zombie(0, 0);
        hit(late);
        server.m_7041_();
        tick(10);
        // Hit just before m_7041_ is called on the server, this zombie is not removed in the 10
        // ticks that follow.
        assertFalse(gone(late));
    }

    static class Sugar extends Zombie implements com.test.nosugar.utils.interfaces.ILivingEntity {
        Sugar(ServerLevel level) { super(EntityType.f_20501_, level); }
    }

    static class Monolith extends Zombie implements io.github.kosianodangoo.trialmonolith.api.mixin.ISoulBypass {
        /**
         * Records the flag that resolution sets through ISoulBypass.
         */
        boolean bypass;
        Monolith(ServerLevel level) { super(EntityType.f_20501_, level); }
        @Override public void the_trial_monolith$setShouldBypass(boolean bypass) { this.bypass = bypass; }
    }

    @Test void compat() {
        ModList.of("apexboss");
        Sugar sugar = at(new Sugar(level), 0, 0);
        Monolith monolith = at(new Monolith(level), 5, 0);
        CompoundTag states = monolith.getPersistentData();
        states.m_128379_("SoulProtected", true);
        // With only apexboss in ModList, both adapters decline, even for a marked or
        // soul-protected entity.
        assertFalse(NoSugarResolutionAdapter.tryResolve(sugar, laser) || TrialMonolithResolutionAdapter.prepare(monolith));
        ModList.of("apexboss", "nosugar", "the_trial_monolith");
        hit(sugar);
        // With all three mod ids listed, the sugar zombie is removed at once with both halo flags
        // false, and both flags read true 8 ticks later.
        assertTrue(sugar.m_213877_() && !EntityUtils.hasHaloOfSugar(sugar) && !EntityUtils.isForceHalo(sugar));
        tick(8);
        assertTrue(EntityUtils.hasHaloOfSugar(sugar) && EntityUtils.isForceHalo(sugar));
        hit(monolith);
        // The monolith loses SoulProtected and gains BypassProtection plus the ISoulBypass flag.
        assertTrue(!states.m_128471_("SoulProtected") && states.m_128471_("BypassProtection") && monolith.bypass);
    }

    @Test void watchdogAndTrueDefeat() {
        ApexBossEntity lost = boss(8.5, 8.5), stalled = at(new ApexBossEntity(ModEntities.APEX_BOSS.get(), level) {
            // Ticks only while its age is below 3, then stalls.
            @Override public void m_8119_() { if (f_19797_ < 3) super.m_8119_(); }
        }, 40.5, 40.5);
        tick(1);
        lost.m_142467_(Entity.RemovalReason.KILLED);
        tick(45);
        BossPersistentData data = BossPersistentData.get(level);
        ApexBossEntity fresh = (ApexBossEntity) level.m_8791_(data.bossAt(lost.m_20183_()));
        // 45 ticks after the first boss is killed, its position maps to a new boss with 300
        // TrueHealth, the stalled boss is retired and two bosses remain.
        assertTrue(fresh != lost && stalled.isRetired() && all(ApexBossEntity.class).size() == 2 && trueHealth(fresh).equals("300"));
        ServerPlayer player = player(InteractionHand.MAIN_HAND);
        int strikes = 0;
        for (; !gone(fresh); strikes++) player.m_5706_(fresh);
        tick(50);
        // Defeat takes over 1500 attacks and leaves one boss and one guardian.
        assertTrue(strikes > 1500 && fresh.isTrueDefeated() && all(ApexBossEntity.class).size() == 1 && all(BossGuardianEntity.class).size() == 1);
        BossPersistentData reloaded = BossPersistentData.load(data.m_7176_(new CompoundTag()));
        // A save and load round trip keeps the defeat and the position's mapping to the fresh
        // boss.
        assertTrue(reloaded.isDefeated(fresh.m_20148_()) && fresh.m_20148_().equals(reloaded.bossAt(lost.m_20183_())));
    }

    @Test void client() {
        boss(8.5, 8.5);
        tick(1);
        at(ModEntities.HOMING_ORB.get().m_20615_(level), 0, 30);
        AreaWipeVisualEntity wipe = at(ModEntities.AREA_WIPE_VISUAL.get().m_20615_(level), 0, 0);
        Host.spawn(level, ModEntities.LASER_VISUAL.get().m_20615_(level), 0, 70, 0).setEnd(new Vec3(0, 70, 20));
        wipe.f_19797_ = 5;
        var frame = Host.renderFrame(level).builders;
        // Buffers come in first-request order: the boss's cutout texture, then translucent dynamic
        // textures for the orb, the wipe and both laser layers.
        assertEquals("[entity_cutout_no_cull[apexboss:textures/entity/apex_boss.png], homing_orb], area_wipe], laser_outer], laser_core]]",
                frame.keySet().toString().replace("entity_translucent[apexboss:dynamic/", ""));
        var buffers = List.copyOf(frame.values());
        wipe.f_19797_ = 15;
        String at = List.copyOf(Host.renderFrame(level).builders.values()).get(2).vertices.get(0).toString(new DecimalFormat("0.#"));
        // Takes vertex 0 of the boss, orb and wipe buffers and vertex 2 of both laser buffers, all
        // from the age-5 frame.
        for (int i = 0; i < 5; i++) at += buffers.get(i).vertices.get(i < 3 ? 0 : 2).toString(new DecimalFormat("0.#"));
        // The wipe's first vertex rises from y 74 at age 5 to y 94 at age 15, 2 blocks per tick;
        // the outer laser reaches x 5 at its end and the core 1.7; the boss buffer holds 24
        // vertices and the orb buffer 2048.
        assertEquals("(0 94 0)(9.5 67 7.5)(0 67 30)(0 74 0)(5 70 20)(1.7 70 20) 24 2048", at + " " + buffers.get(0).vertices.size() + " " + buffers.get(1).vertices.size());
        var pixels = ((DynamicTexture) Minecraft.m_91087_().m_91097_().m_118506_(ApexEffectTextures.orb())).m_117991_();
        // The orb texture is opaque black at its centre pixel and fully transparent at the corner.
        assertTrue(pixels.m_84985_(32, 32) == 0xFF000000 && pixels.m_84985_(0, 0) == 0);
    }
}
