// Stand-in: The Trial Monolith's EntityHelper.
package io.github.kosianodangoo.trialmonolith.common.helper;

import net.minecraft.world.entity.Entity;

public final class EntityHelper {
    private EntityHelper() {}
    public static void setSoulProtected(Entity entity, boolean value) { entity.getPersistentData().m_128379_("SoulProtected", value); }
    public static void setHighDimensionalBarrier(Entity entity, boolean value) { entity.getPersistentData().m_128379_("HighDimensionalBarrier", value); }
    public static void setDimensionalCore(Entity entity, boolean value) { entity.getPersistentData().m_128379_("DimensionalCore", value); }
    public static void setBypassProtection(Entity entity, boolean value) { entity.getPersistentData().m_128379_("BypassProtection", value); }
}
