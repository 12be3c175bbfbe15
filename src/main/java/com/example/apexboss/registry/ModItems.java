/*
 * Deferred item register for the apexboss namespace with one plain item of default properties,
 * built only when the register fires on the mod bus.
 */
package com.example.apexboss.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "apexboss");

    public static final RegistryObject<Item> DELETIO_SPATHA = ITEMS.register("deletio_spatha",
            () -> new Item(new Item.Properties()));

    private ModItems() {
    }
}
