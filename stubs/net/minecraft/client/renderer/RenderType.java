// Stand-in: Minecraft's RenderType.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private final String name;
    private RenderType(String name) { this.name = name; }
    public static RenderType m_110473_(ResourceLocation texture) { return create("entity_translucent", texture); }
    public static RenderType m_110458_(ResourceLocation texture) { return create("entity_cutout_no_cull", texture); }
    private static RenderType create(String kind, ResourceLocation texture) {
        return TYPES.computeIfAbsent(kind + "[" + texture + "]", RenderType::new);
    }
    /**
     * Gives kind[texture] here; Minecraft's toString lists the full render state.
     */
    @Override public String toString() { return name; }
}
