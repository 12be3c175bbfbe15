// Stand-in: Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.*;

public abstract class Entity {
    public boolean f_19794_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private Entity.RemovalReason f_146795_;
    private EntityInLevelCallback f_146801_ = EntityInLevelCallback.f_156799_;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot;
    private float xRot;
    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Only the subclass's data is defined; Minecraft first defines shared flags, air, name and
        // other Entity data.
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
    }
    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public void m_8119_() {}
    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public final AABB m_20191_() { return bb; }
    public final float m_20205_() { return type.m_20678_(); }
    public final float m_20206_() { return type.m_20679_(); }
    /**
     * Eye height is always 0.85 of the height here; Minecraft lets entities override it.
     */
    public final Vec3 m_146892_() { return position.m_82520_(0.0, m_20206_() * 0.85, 0.0); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 movement) { this.deltaMovement = movement; }
    public void m_20242_(boolean noGravity) {} // the stand-in has no gravity
    public double m_20238_(Vec3 pos) { return position.m_82557_(pos); }
    public double m_20280_(Entity other) { return m_20238_(other.position); }
    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        double half = m_20205_() / 2.0;
        this.bb = new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        m_6034_(x, y, z);
    }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /**
     * Moves without collision checks, unlike Minecraft's move.
     */
    public void m_6478_(MoverType type, Vec3 movement) {
        Vec3 to = position.m_82549_(movement);
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
    }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_6072_() { return true; }
    public final boolean m_213877_() { return f_146795_ != null; }
    /** Final in Minecraft; open here so that a mob can refuse removal, as some mods' mobs do. */
    public void m_142467_(Entity.RemovalReason reason) { if (f_146795_ == null) f_146795_ = reason; f_146801_.m_142472_(reason); }
    public void m_142687_(Entity.RemovalReason reason) { m_142467_(reason); invalidateCaps(); }
    public final void m_146870_() { m_142687_(Entity.RemovalReason.DISCARDED); }
    public void m_141960_(EntityInLevelCallback callback) { this.f_146801_ = callback; }
    public void invalidateCaps() {} // Forge's; the stand-in has no capabilities
    public enum RemovalReason {
        /**
         * Only two of Minecraft's removal reasons; unloading and dimension changes are absent.
         */
        KILLED, DISCARDED;
        public boolean m_146965_() { return true; } // both destroy the entity
    }
}
