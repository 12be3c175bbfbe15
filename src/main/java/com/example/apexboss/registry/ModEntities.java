/*
 * Declares the mod's entity types on a Forge deferred register under the "apexboss" namespace and
 * supplies attributes for the boss. Each type is built lazily by its supplier when the entity-type
 * registry fires, and key() hands the builder the same namespaced id the type is registered under.
 * ENTITIES must be attached to the mod event bus, and registerAttributes handled on
 * EntityAttributeCreationEvent, for the boss to spawn with attributes.
 */
package com.example.apexboss.registry;

import com.example.apexboss.entity.ApexBossEntity;
import com.example.apexboss.entity.AreaWipeVisualEntity;
import com.example.apexboss.entity.BossGuardianEntity;
import com.example.apexboss.entity.HomingOrbEntity;
import com.example.apexboss.entity.LaserVisualEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    /**
     * Entries are held as suppliers until registration, so nothing is built when this class loads;
     * each name becomes "apexboss:<name>".
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "apexboss");

    /**
     * The only type in the MONSTER category, and the only one given attributes in
     * registerAttributes.
     */
    public static final RegistryObject<EntityType<ApexBossEntity>> APEX_BOSS = ENTITIES.register("apex_boss",
            () -> EntityType.Builder.<ApexBossEntity>m_20704_(ApexBossEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.0F, 3.0F)
                    .m_20702_(64)
                    .m_20719_()
                    .m_20712_(key("apex_boss")));

    public static final RegistryObject<EntityType<BossGuardianEntity>> BOSS_GUARDIAN = ENTITIES.register("boss_guardian",
            () -> EntityType.Builder.<BossGuardianEntity>m_20704_(BossGuardianEntity::new, MobCategory.MISC)
                    .m_20699_(0.1F, 0.1F)
                    .m_20716_()
                    .m_20702_(10)
                    .m_20719_()
                    .m_20712_(key("boss_guardian")));

    public static final RegistryObject<EntityType<HomingOrbEntity>> HOMING_ORB = ENTITIES.register("homing_orb",
            () -> EntityType.Builder.<HomingOrbEntity>m_20704_(HomingOrbEntity::new, MobCategory.MISC)
                    .m_20699_(3.0F, 3.0F)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20712_(key("homing_orb")));

    /**
     * This and LASER_VISUAL use identical builder settings and differ only in class and id.
     */
    public static final RegistryObject<EntityType<AreaWipeVisualEntity>> AREA_WIPE_VISUAL = ENTITIES.register("area_wipe_visual",
            () -> EntityType.Builder.<AreaWipeVisualEntity>m_20704_(AreaWipeVisualEntity::new, MobCategory.MISC)
                    .m_20699_(0.01F, 0.01F)
                    .m_20716_()
                    .m_20702_(128)
                    .m_20717_(1)
                    .m_20712_(key("area_wipe_visual")));

    public static final RegistryObject<EntityType<LaserVisualEntity>> LASER_VISUAL = ENTITIES.register("laser_visual",
            () -> EntityType.Builder.<LaserVisualEntity>m_20704_(LaserVisualEntity::new, MobCategory.MISC)
                    .m_20699_(0.01F, 0.01F)
                    .m_20716_()
                    .m_20702_(128)
                    .m_20717_(1)
                    .m_20712_(key("laser_visual")));

    /**
     * Holds only static members, so it is never instantiated.
     */
    private ModEntities() {
    }

    /**
     * For "laser_visual" this returns "apexboss:laser_visual", which matches the id passed to
     * register for that type.
     */
    private static String key(String path) {
        return new ResourceLocation("apexboss", path).toString();
    }

    /**
     * APEX_BOSS.get() fails if the register has not yet populated it, so this only works once
     * registration has run.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(APEX_BOSS.get(), ApexBossEntity.createAttributes().m_22265_());
    }
}
