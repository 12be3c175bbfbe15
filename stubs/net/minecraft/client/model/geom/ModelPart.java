// Stand-in: Minecraft's ModelPart: each cube (min and max corner in 1/16 blocks) renders as six quads, no UVs.
package net.minecraft.client.model.geom;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import org.joml.Matrix4f;

public final class ModelPart {
    /** Corners of each face: bits 0, 1, 2 pick max x, y, z. */
    private static final int[][] FACES = {{0, 4, 6, 2}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}};
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;
    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) { this.cubes = cubes; this.children = children; this.pose = pose; }
    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // Only the pose's offset is applied; Minecraft's ModelPart also rotates by the pose's
        // angles.
        poseStack.m_85837_(pose.f_171405_ / 16.0F, pose.f_171406_ / 16.0F, pose.f_171407_ / 16.0F);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        for (float[] c : cubes) {
            for (int[] face : FACES) {
                for (int corner : face) {
                    // No UV, colour or normal is emitted, unlike Minecraft.
                    buffer.m_252986_(matrix, c[(corner & 1) * 3] / 16.0F, c[1 + (corner >> 1 & 1) * 3] / 16.0F, c[2 + (corner >> 2) * 3] / 16.0F)
                            .m_86008_(overlay).m_85969_(light).m_5752_();
                }
            }
        }
        children.values().forEach(child -> child.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha));
        poseStack.m_85849_();
    }
}
