/*
 * Mixin accessor that writes a synched data item's value and its own dirty flag directly, without
 * SynchedEntityData's set method.
 */
package com.example.apexboss.mixin;

import net.minecraft.network.syncher.SynchedEntityData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SynchedEntityData.DataItem.class)
public interface SynchedDataItemAccessor<T> {
    @Accessor("value")
    void apexboss$setValue(T value);

    @Accessor("dirty")
    void apexboss$setItemDirty(boolean dirty);
}
