// Stand-in: Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> f_20961_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    public int f_20919_;
    protected boolean f_20890_;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); m_21153_(m_21233_()); }
    @Override protected void m_8097_() { f_19804_.m_135372_(f_20961_, 1.0F); }
    @Override public void m_7378_(CompoundTag tag) {}
    @Override public void m_7380_(CompoundTag tag) {}
    public void m_21153_(float health) { f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(health, m_21233_()))); }
    public float m_21223_() { return f_19804_.m_135370_(f_20961_); }
    /**
     * Reads the type's default maximum, so attribute modifiers never change it, unlike Minecraft.
     */
    public final float m_21233_() { return (float) DefaultAttributes.m_22297_(m_6095_()).m_22245_(Attributes.f_22276_); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public ItemStack m_21205_() { return hands[0]; }
    public ItemStack m_21206_() { return hands[1]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    /**
     * No invulnerability ticks, armour, absorption, totems or Forge events; each hit lowers health
     * at once.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_()) return false;
        m_6475_(source, amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }
    protected void m_6475_(DamageSource source, float amount) { m_21153_(m_21223_() - amount); }
    public void m_6667_(DamageSource source) { f_20890_ = true; }
    protected void m_6153_() { if (++f_20919_ >= 20 && !m_213877_()) m_142687_(Entity.RemovalReason.KILLED); }
    public void m_7023_(Vec3 travelVector) { m_6478_(MoverType.SELF, m_20184_()); }
    @Override public void m_8119_() {
        super.m_8119_();
        if (m_21224_()) m_6153_();
        else m_7023_(Vec3.f_82478_);
    }
}
