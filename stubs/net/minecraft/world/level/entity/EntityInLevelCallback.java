// Stand-in: Minecraft's EntityInLevelCallback.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public interface EntityInLevelCallback {
    EntityInLevelCallback f_156799_ = reason -> {};
    void m_142472_(Entity.RemovalReason reason);
}
