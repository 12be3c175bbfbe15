/*
 * Keys for the mod's four damage types under the apexboss namespace, and a helper that turns a key
 * into a DamageSource. The keys only name entries; each type has to be present in the level's
 * damage type registry, which Minecraft fills from data.
 */
package com.example.apexboss.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ModDamageTypes {
    public static final ResourceKey<DamageType> DELETIO_INSTAKILL = key("deletio_instakill");
    public static final ResourceKey<DamageType> AREA_WIPE = key("area_wipe");
    public static final ResourceKey<DamageType> LASER_BEAM = key("laser_beam");
    public static final ResourceKey<DamageType> ORB_STRIKE = key("orb_strike");

    private ModDamageTypes() {
    }

    private static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("apexboss", path));
    }

    /** A damage source of that type from the level's registry, caused by the entity. */
    public static DamageSource of(Level level, ResourceKey<DamageType> key, Entity entity) {
        // Resolves the key on every call and throws if the registry lacks it; the entity becomes
        // both the direct and the causing entity.
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key), entity);
    }
}
