/*
 * Kills a target through the instantKill method of the nosugar interface, found by name. Returns
 * false if the mod is absent, the interface cannot be loaded from the target's class loader, or
 * the target does not implement it. Also returns false if the call throws.
 */
package com.example.apexboss.compat;

import java.lang.reflect.Method;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;

/**
 * 通过反射调用 NoSugar 的 instantKill；缺依赖或类名变化时安全失败。
 */
public final class NoSugarResolutionAdapter {
    private static final String MOD_ID = "nosugar";
    private static final String LIVING_INTERFACE = "com.test.nosugar.utils.interfaces.ILivingEntity";
    private static final String INSTANT_KILL_METHOD = "instantKill";

    private NoSugarResolutionAdapter() {}

    public static boolean tryResolve(LivingEntity target, DamageSource source) {
        if (!ModList.get().isLoaded(MOD_ID)) return false;
        try {
            // Passing false skips static initialisation. Using the target's loader finds the
            // interface as the target sees it.
            Class<?> interfaceType = Class.forName(LIVING_INTERFACE, false,
                    target.getClass().getClassLoader());
            if (!interfaceType.isInstance(target)) return false;
            Method instantKill = interfaceType.getMethod(INSTANT_KILL_METHOD, DamageSource.class);
            instantKill.invoke(target, source);
            return true;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return false;
        }
    }
}
