/*
 * Mixin accessor onto SynchedEntityData that reads its id-to-item map and sets its overall dirty
 * flag directly, without the set method's equality check.
 */
package com.example.apexboss.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.network.syncher.SynchedEntityData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SynchedEntityData.class)
public interface SynchedDataAccessor {
    @Accessor("itemsById")
    Int2ObjectMap<SynchedEntityData.DataItem<?>> apexboss$getItemsById();

    @Accessor("isDirty")
    void apexboss$setDirty(boolean dirty);
}
