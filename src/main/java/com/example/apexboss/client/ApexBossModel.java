/*
 * Client model of the apex boss: one cube part named body on a 128 by 128 texture, drawn with no
 * animation.
 */
package com.example.apexboss.client;

import com.example.apexboss.entity.ApexBossEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/** One body cube as large as the boss's 2 x 3 hitbox. */
public final class ApexBossModel extends EntityModel<ApexBossEntity> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("apexboss", "apex_boss"), "main");
    private final ModelPart body;

    /**
     * Fails when the baked root has no child named body, so the name must match the one in
     * createBodyLayer.
     */
    public ApexBossModel(ModelPart root) { this.body = root.m_171324_("body"); }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Corner -16, -24, -16 with size 32, 48, 32 in sixteenths of a block gives 2 x 3 x 2
        // blocks centred on the part's origin.
        mesh.m_171576_().m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-16.0F, -24.0F, -16.0F, 32.0F, 48.0F, 32.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Left empty, so the pose never follows movement, age or head angles.
     */
    @Override public void m_6973_(ApexBossEntity e, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch) {}

    @Override public void m_7695_(PoseStack pose, VertexConsumer v, int light, int overlay, float r, float g, float b, float a) {
        body.m_104306_(pose, v, light, overlay, r, g, b, a);
    }
}
