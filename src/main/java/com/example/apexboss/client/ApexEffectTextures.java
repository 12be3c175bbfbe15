/*
 * Builds four 64×64 effect textures in code, each only when its accessor is first called, and
 * caches the resulting id in a static field so later calls reuse it. create fills every pixel
 * through a Pixel callback and hands the image to the client under an id in the apexboss
 * namespace. The two round textures fade radially from their centre. The two laser textures vary
 * only across x.
 */
package com.example.apexboss.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/** 在首次渲染时按需注册的纯黑球、范围球和横向激光纹理。 */
public final class ApexEffectTextures {
    private static final int SIZE = 64;
    private static ResourceLocation orb, area, laserOuter, laserCore;

    private ApexEffectTextures() {}
    public static ResourceLocation orb() { if (orb == null) orb = create("homing_orb", ApexEffectTextures::blackOrb); return orb; }
    public static ResourceLocation area() { if (area == null) area = create("area_wipe", ApexEffectTextures::area); return area; }
    public static ResourceLocation laserOuter() { if (laserOuter == null) laserOuter = create("laser_outer", ApexEffectTextures::outer); return laserOuter; }
    public static ResourceLocation laserCore() { if (laserCore == null) laserCore = create("laser_core", ApexEffectTextures::core); return laserCore; }

    private static ResourceLocation create(String name, Pixel pixel) {
        NativeImage img = new NativeImage(SIZE, SIZE, true);
        // Every pixel is written here, so each generator fully defines the image. Points outside
        // its shape get alpha 0 rather than being left unset.
        for (int y = 0; y < SIZE; y++) for (int x = 0; x < SIZE; x++) img.m_84988_(x, y, pixel.color(x, y));
        ResourceLocation id = new ResourceLocation("apexboss", "dynamic/" + name);
        Minecraft.m_91087_().m_91097_().m_118495_(id, new DynamicTexture(img));
        return id;
    }

    @FunctionalInterface private interface Pixel { int color(int x, int y); }
    private static int blackOrb(int x, int y) { return circular(x, y, 255, 0, 0, 0, 7.0); }
    private static int area(int x, int y) { return circular(x, y, 145, 0, 0, 0, 5.0); }
    private static int circular(int x, int y, int alpha, int r, int g, int b, double falloff) {
        // Maps pixel centres onto −1..1, so x=0 gives 0.5/64*2−1 = −0.984375 and the disc never
        // reaches a corner pixel.
        double dx = (x + 0.5) / SIZE * 2 - 1, dy = (y + 0.5) / SIZE * 2 - 1;
        double d = Math.sqrt(dx * dx + dy * dy);
        // Alpha ramps linearly inward from the rim and clamps at the given maximum. For the orb
        // (falloff 7) and d=0.95, that is 255*min(1, 0.35) = 89, and it is full from d ≤ 0.857.
        return abgr(d >= 1 ? 0 : (int)(alpha * Math.min(1.0, (1.0 - d) * falloff)), r, g, b);
    }

    private static int outer(int x, int y) {
        double u = Math.abs((x + 0.5) / SIZE * 2 - 1);
        // The soft glow uses exponent 0.65 to keep the outer band wide. The centre column u≈0.016
        // gives about 124 alpha.
        return abgr(u >= 1 ? 0 : (int)(125 * Math.pow(1 - u, 0.65)), 255, 12, 12);
    }
    private static int core(int x, int y) {
        double u = Math.abs((x + 0.5) / SIZE * 2 - 1);
        // The core is opaque for u ≤ 0.75 and fades to 0 at the edges. Its red channel rises from
        // 18 at the centre to about 88 near the sides.
        return abgr(u >= 1 ? 0 : (int)(255 * Math.min(1.0, (1 - u) * 4.0)), 18 + (int)(70 * u), 0, 0);
    }
    /**
     * Packs alpha in the top byte and red in the lowest byte. Each component is masked to 8 bits,
     * so 256 wraps to 0.
     */
    private static int abgr(int a, int r, int g, int b) { return ((a & 255) << 24) | ((b & 255) << 16) | ((g & 255) << 8) | (r & 255); }
}
