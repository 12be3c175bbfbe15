/*
 * Client-only mod-bus handlers that connect the boss mod's entities to rendering. registerLayers
 * supplies the boss model's mesh under its layer location, and registerRenderers maps each of the
 * five entity types to a renderer factory. The guardian gets NoopRenderer, so it stays invisible.
 * The .get() calls rely on ModEntities' entries being registered by the time the event fires.
 */
package com.example.apexboss.event;

import com.example.apexboss.client.ApexBossModel;
import com.example.apexboss.client.ApexBossRenderer;
import com.example.apexboss.client.AreaWipeVisualRenderer;
import com.example.apexboss.client.HomingOrbRenderer;
import com.example.apexboss.client.LaserVisualRenderer;
import com.example.apexboss.registry.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Limiting the subscriber to Dist.CLIENT keeps these client renderer classes from being loaded on
 * a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "apexboss", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ApexBossModel.LAYER, ApexBossModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.APEX_BOSS.get(), ApexBossRenderer::new);
        // Guardians still need a renderer registered on the client, so they get one that draws
        // nothing.
        event.registerEntityRenderer(ModEntities.BOSS_GUARDIAN.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.HOMING_ORB.get(), HomingOrbRenderer::new);
        event.registerEntityRenderer(ModEntities.AREA_WIPE_VISUAL.get(), AreaWipeVisualRenderer::new);
        event.registerEntityRenderer(ModEntities.LASER_VISUAL.get(), LaserVisualRenderer::new);
    }

    /**
     * Generic over Entity so one class can serve any entity type without a type-specific renderer.
     */
    public static class NoopRenderer<T extends Entity> extends EntityRenderer<T> {
        public NoopRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
            // 不渲染任何内容
        }

        /**
         * Returns one fixed vanilla texture for every entity; nothing in this class draws with it.
         */
        @Override
        public ResourceLocation m_5478_(T entity) {
            return new ResourceLocation("minecraft", "textures/entity/villager/villager.png");
        }
    }
}
