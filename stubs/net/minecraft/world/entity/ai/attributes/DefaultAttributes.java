// Stand-in: Minecraft's DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier DEFAULTS = new AttributeSupplier.Builder().m_22265_();
    /**
     * A type with no entry gets an empty supplier here, where vanilla gives null.
     */
    public static AttributeSupplier m_22297_(EntityType<?> type) { return SUPPLIERS.getOrDefault(type, DEFAULTS); }
}
