/*
 * Renders every apex boss with the one-cube model baked from ApexBossModel.LAYER, a one-block
 * shadow radius and the same texture whatever the entity's state.
 */
package com.example.apexboss.client;

import com.example.apexboss.entity.ApexBossEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class ApexBossRenderer extends MobRenderer<ApexBossEntity, ApexBossModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("apexboss", "textures/entity/apex_boss.png");

    public ApexBossRenderer(EntityRendererProvider.Context context) {
        super(context, new ApexBossModel(context.m_174023_(ApexBossModel.LAYER)), 1.0F);
    }

    @Override public ResourceLocation m_5478_(ApexBossEntity entity) { return TEXTURE; }
}
