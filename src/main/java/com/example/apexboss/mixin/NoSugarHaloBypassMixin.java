/*
 * Injects at the head of two static halo checks in an external EntityUtils class. Both return
 * false while ApexResolutionEngine reports an open window for the target; otherwise the original
 * check runs unchanged.
 */
package com.example.apexboss.mixin;

import com.example.apexboss.kill.ApexResolutionEngine;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.test.nosugar.utils.entity.EntityUtils", remap = false)
public abstract class NoSugarHaloBypassMixin {
    @Inject(method = "hasHaloOfSugar", at = @At("HEAD"), cancellable = true, remap = false)
    private static void apexboss$pauseHaloProtection(
            LivingEntity target,
            CallbackInfoReturnable<Boolean> callbackInfo
    ) {
        if (ApexResolutionEngine.isResolutionActive(target)) {
            callbackInfo.setReturnValue(false);
        }
    }

    @Inject(method = "isForceHalo", at = @At("HEAD"), cancellable = true, remap = false)
    private static void apexboss$pauseForcedHaloProtection(
            LivingEntity target,
            CallbackInfoReturnable<Boolean> callbackInfo
    ) {
        if (ApexResolutionEngine.isResolutionActive(target)) {
            callbackInfo.setReturnValue(false);
        }
    }
}
