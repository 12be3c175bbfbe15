/*
 * Prepares an entity of the_trial_monolith before it is resolved. First it calls the mod's
 * EntityHelper statics to clear three protection flags and set its bypass flag. Then it calls the
 * entity's own bypass setter. prepare returns true if either step went through. It returns false
 * only when the mod is absent or both steps fail.
 */
package com.example.apexboss.compat;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModList;

/**
 * 只通过公开的 API 表达绕过意图；缺依赖或类名变化时安全失败。
 */
public final class TrialMonolithResolutionAdapter {
    private static final String MOD_ID = "the_trial_monolith";
    private static final String BYPASS_INTERFACE =
            "io.github.kosianodangoo.trialmonolith.api.mixin.ISoulBypass";
    private static final String BYPASS_SETTER = "the_trial_monolith$setShouldBypass";
    private static final String ENTITY_HELPER =
            "io.github.kosianodangoo.trialmonolith.common.helper.EntityHelper";

    private TrialMonolithResolutionAdapter() {}

    public static boolean prepare(Entity entity) {
        if (!ModList.get().isLoaded(MOD_ID)) return false;
        boolean helperAccessed = clearPublicProtectionStates(entity);

        try {
            Class<?> bypassInterface = Class.forName(BYPASS_INTERFACE, false,
                    entity.getClass().getClassLoader());
            // A non-implementing entity still counts as prepared when the helper calls succeeded.
            if (!bypassInterface.isInstance(entity)) return helperAccessed;
            Method setter = bypassInterface.getMethod(BYPASS_SETTER, boolean.class);
            setter.invoke(entity, true);
            return true;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return helperAccessed;
        }
    }

    private static boolean clearPublicProtectionStates(Entity entity) {
        try {
            Class<?> helperType = Class.forName(ENTITY_HELPER, false,
                    entity.getClass().getClassLoader());
            // Calls run in order and stop at the first failure. Flags already changed stay
            // changed, and the method then returns false.
            invoke(helperType, "setSoulProtected", entity, false);
            invoke(helperType, "setHighDimensionalBarrier", entity, false);
            invoke(helperType, "setDimensionalCore", entity, false);
            invoke(helperType, "setBypassProtection", entity, true);
            return true;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return false;
        }
    }

    private static void invoke(Class<?> helperType, String methodName, Entity entity, boolean value)
            throws ReflectiveOperationException {
        // Each helper is looked up as a static method taking (Entity, boolean), hence the null
        // receiver below.
        Method method = helperType.getMethod(methodName, Entity.class, boolean.class);
        method.invoke(null, entity, value);
    }
}
