// Stand-in: Minecraft's TextureManager.
package net.minecraft.client.renderer.texture;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
    public void m_118495_(ResourceLocation location, AbstractTexture texture) { byPath.put(location, texture); }
    /**
     * Gives null for an unregistered location; Minecraft loads and registers it.
     */
    public AbstractTexture m_118506_(ResourceLocation location) { return byPath.get(location); }
}
