// Stand-in: Blaze3D's NativeImage.
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int width;
    private final int[] pixels;
    public NativeImage(int width, int height, boolean useCalloc) { this.width = width; this.pixels = new int[width * height]; }
    /**
     * No bounds check here; Blaze3D throws for coordinates outside the image.
     */
    public void m_84988_(int x, int y, int abgr) { pixels[y * width + x] = abgr; }
    public int m_84985_(int x, int y) { return pixels[y * width + x]; }
}
