// Stand-in: Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); if (!level.f_46443_) m_8099_(); }
    protected void m_8099_() {}
    // The stand-in runs no AI and despawns nothing.
    public void m_21557_(boolean noAi) {}
    public void m_21530_() {}
}
