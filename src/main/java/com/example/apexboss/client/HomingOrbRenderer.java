/*
 * Draws a HomingOrbEntity as a fixed textured sphere of radius 1.5 using the shared sphere helper
 * and the orb texture. The sphere is offset by (0, 1.5, 0) before drawing, so its centre sits one
 * radius above the entity origin.
 */
package com.example.apexboss.client;

import com.example.apexboss.entity.HomingOrbEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class HomingOrbRenderer extends EntityRenderer<HomingOrbEntity> {
    public HomingOrbRenderer(EntityRendererProvider.Context context) { super(context); this.f_114477_ = 1.5F; }
    @Override public void m_7392_(HomingOrbEntity e, float yaw, float partialTick, PoseStack pose, MultiBufferSource b, int light) {
        pose.m_85836_(); pose.m_85837_(0, 1.5, 0);
        // 16 rings by 32 segments gives 512 quads, coarser than the 20 by 40 area sphere, at full
        // alpha with the passed light.
        SphereRenderUtil.sphere(pose, b.m_6299_(RenderType.m_110473_(ApexEffectTextures.orb())),
                1.5F, 255, light, 16, 32); pose.m_85849_();
    }
    @Override public ResourceLocation m_5478_(HomingOrbEntity e) { return ApexEffectTextures.orb(); }
}
