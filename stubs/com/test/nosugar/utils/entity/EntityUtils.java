// Stand-in: NoSugar's EntityUtils.
package com.test.nosugar.utils.entity;

import com.test.nosugar.utils.interfaces.ILivingEntity;
import net.minecraft.world.entity.LivingEntity;

public final class EntityUtils {
    private EntityUtils() {}
    public static boolean hasHaloOfSugar(LivingEntity entity) { return entity instanceof ILivingEntity; }
    public static boolean isForceHalo(LivingEntity entity) { return entity instanceof ILivingEntity; }
}
