// Stand-in: Blaze3D's BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();
    private final Vector3f position = new Vector3f();
    @Override public VertexConsumer m_5483_(double x, double y, double z) { position.set(x, y, z); return this; }
    /**
     * Unlike Blaze3D, colour, UV, overlay, light and normal are dropped; only positions are kept.
     */
    @Override public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
    @Override public VertexConsumer m_7421_(float u, float v) { return this; }
    @Override public VertexConsumer m_86008_(int overlay) { return this; }
    @Override public VertexConsumer m_85969_(int light) { return this; }
    @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
    @Override public void m_5752_() { vertices.add(new Vector3f(position)); }
}
