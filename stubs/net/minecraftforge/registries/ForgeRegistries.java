// Stand-in: Forge's ForgeRegistries, each a map by name.
package net.minecraftforge.registries;

import java.util.HashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new HashMap<ResourceLocation, EntityType<?>>()::put;
    public static final IForgeRegistry<Item> ITEMS = new HashMap<ResourceLocation, Item>()::put;
}
