// Stand-in: NoSugar's ILivingEntity.
package com.test.nosugar.utils.interfaces;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;

public interface ILivingEntity {
    /** Kills the entity at once: no health, dead, and out of the level. */
    default void instantKill(DamageSource source) {
        LivingEntity self = (LivingEntity) this;
        self.m_21153_(0.0F);
        self.m_6667_(source);
        self.m_142687_(Entity.RemovalReason.KILLED);
    }
}
