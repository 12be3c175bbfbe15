/*
 * Emits a UV sphere as quads around the origin of the current pose. The polar angle is split into
 * rings and the azimuth into segments, and each cell becomes one quad of four vertices. Positions,
 * texture coordinates and normals all derive from the same two angles.
 */
package com.example.apexboss.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.texture.OverlayTexture;

import org.joml.Matrix4f;

final class SphereRenderUtil {
    private SphereRenderUtil() {}
    static void sphere(PoseStack pose, VertexConsumer vc, float r, int alpha, int light, int rings, int segs) {
        Matrix4f m = pose.m_85850_().m_252922_();
        for (int i = 0; i < rings; i++) {
            // Polar angles run from 0 at the top (+y) to π at the bottom; with 20 rings each band
            // spans 9 degrees.
            double p0 = Math.PI * i / rings, p1 = Math.PI * (i + 1) / rings;
            for (int j = 0; j < segs; j++) {
                // Azimuth covers a full turn; 40 segments gives 9-degree steps.
                double t0 = Math.PI * 2 * j / segs, t1 = Math.PI * 2 * (j + 1) / segs;
                // Corners go (p0,t0), (p1,t0), (p1,t1), (p0,t1), following the cell's edges in
                // order.
                vertex(vc, m, r, p0, t0, alpha, light); vertex(vc, m, r, p1, t0, alpha, light);
                vertex(vc, m, r, p1, t1, alpha, light); vertex(vc, m, r, p0, t1, alpha, light);
            }
        }
    }

    private static void vertex(VertexConsumer vc, Matrix4f m, float r, double p, double t, int alpha, int light) {
        // Spherical to Cartesian with y as the pole axis; p 0 gives (0, r, 0).
        float x = (float)(r * Math.sin(p) * Math.cos(t)), y = (float)(r * Math.cos(p)),
              z = (float)(r * Math.sin(p) * Math.sin(t));
        // u is the azimuth fraction and v the polar fraction, each from 0 to 1; the normal is the
        // position divided by r, so r must not be zero.
        vc.m_252986_(m, x, y, z).m_6122_(255, 255, 255, alpha).m_7421_((float)(t / (Math.PI * 2)), (float)(p / Math.PI))
          .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(x / r, y / r, z / r).m_5752_();
    }
}
