/*
 * Draws an AreaWipeVisualEntity as a textured sphere using the shared sphere helper and the area
 * texture. The radius comes from the entity at the current partial tick, so it can change smoothly
 * between ticks.
 */
package com.example.apexboss.client;

import com.example.apexboss.entity.AreaWipeVisualEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class AreaWipeVisualRenderer extends EntityRenderer<AreaWipeVisualEntity> {
    public AreaWipeVisualRenderer(EntityRendererProvider.Context context) { super(context); }
    @Override public void m_7392_(AreaWipeVisualEntity e, float yaw, float partialTick, PoseStack pose, MultiBufferSource b, int light) {
        // Radii at or below 0.05 return before drawing, so a sphere that has shrunk to almost
        // nothing emits no vertices.
        float radius = e.radius(partialTick); if (radius <= 0.05F) return;
        // 20 rings by 40 segments gives 800 quads at full alpha 255, lit with the light value
        // passed in.
        SphereRenderUtil.sphere(pose, b.m_6299_(RenderType.m_110473_(ApexEffectTextures.area())),
                radius, 255, light, 20, 40);
    }
    @Override public ResourceLocation m_5478_(AreaWipeVisualEntity e) { return ApexEffectTextures.area(); }
}
