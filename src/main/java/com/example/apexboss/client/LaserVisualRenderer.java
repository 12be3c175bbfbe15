/*
 * Draws a LaserVisualEntity as a beam from the entity's position to its end point. The beam is
 * built along local +y and rotated onto the beam direction, so the quad helpers only need a length
 * and a half-width. Two crossed quad pairs are drawn: an outer one of half-width 5 at alpha 190
 * and an opaque core of half-width 5/3, each with its own texture.
 */
package com.example.apexboss.client;

import com.example.apexboss.entity.LaserVisualEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class LaserVisualRenderer extends EntityRenderer<LaserVisualEntity> {
    public LaserVisualRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override public void m_7392_(LaserVisualEntity entity, float yaw, float partialTick,
                                 PoseStack pose, MultiBufferSource bufferSource, int light) {
        // The difference between end and position sets both the beam's direction and its length.
        Vec3 delta = entity.end().m_82546_(entity.m_20182_());
        double length = delta.m_82553_();
        // Beams shorter than 0.01 are skipped, which also keeps the division on the next line away
        // from zero.
        if (length < 0.01) return;
        Vec3 dir = delta.m_82490_(1.0 / length);

        pose.m_85836_();
        // Rotates local +y onto dir, so y from 0 to length runs from the entity to the end point.
        pose.m_252781_(new Quaternionf().rotationTo(0, 1, 0, (float) dir.f_82479_, (float) dir.f_82480_, (float) dir.f_82481_));
        cross(bufferSource.m_6299_(RenderType.m_110473_(ApexEffectTextures.laserOuter())), pose, (float) length, 5.0F, 190);
        // The core is one third the outer width, about 1.67 either side against 5, at full alpha.
        cross(bufferSource.m_6299_(RenderType.m_110473_(ApexEffectTextures.laserCore())), pose, (float) length, 5.0F / 3.0F, 255);
        pose.m_85849_();
    }

    /**
     * Two quads at right angles to each other, both sharing the current pose matrix, so the beam
     * shows width from any side angle.
     */
    private static void cross(VertexConsumer v, PoseStack pose, float length, float half, int alpha) {
        Matrix4f m = pose.m_85850_().m_252922_();
        quad(v, m, length, half, alpha, false);
        quad(v, m, length, half, alpha, true);
    }

    private static void quad(VertexConsumer v, Matrix4f m, float length, float half, int alpha, boolean turned) {
        // The plain quad spans x from -half to half at z 0; the turned one spans z instead. With
        // half 5 each outer quad is 10 wide.
        float ax = turned ? 0 : -half, az = turned ? -half : 0, bx = turned ? 0 : half, bz = turned ? half : 0;
        // u runs 0 to 1 across the width and v from 0 at the base to 1 at the far end, stretching
        // the texture over the whole beam.
        vertex(v, m, ax, 0, az, 0, 0, alpha); vertex(v, m, bx, 0, bz, 1, 0, alpha);
        vertex(v, m, bx, length, bz, 1, 1, alpha); vertex(v, m, ax, length, az, 0, 1, alpha);
    }

    private static void vertex(VertexConsumer v, Matrix4f m, float x, float y, float z, float u, float t, int alpha) {
        // Uses fixed packed light 0xF000F0 instead of the render call's light, so the beam's
        // brightness ignores its surroundings.
        v.m_252986_(m, x, y, z).m_6122_(255, 255, 255, alpha).m_7421_(u, t)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0, 0, 1).m_5752_();
    }

    @Override public ResourceLocation m_5478_(LaserVisualEntity entity) { return ApexEffectTextures.laserOuter(); }
}
