// Stand-in: Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;
import it.unimi.dsi.fastutil.ints.*;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Int2ObjectMap<SynchedEntityData.DataItem<?>> f_135345_ = new Int2ObjectOpenHashMap<>();
    private boolean f_135348_;
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (ENTITY_ID_POOL.containsKey(c)) { id = ENTITY_ID_POOL.get(c) + 1; break; }
        }
        ENTITY_ID_POOL.put(type, id);
        return new EntityDataAccessor<>(id);
    }
    /**
     * Redefining an id replaces it; Minecraft throws on a duplicate.
     */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { f_135345_.put(key.m_135015_(), new DataItem<>(value)); }
    public <T> T m_135370_(EntityDataAccessor<T> key) { return item(key).f_135391_; }
    /**
     * Unlike Minecraft, the entity is not told of the change.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = item(key);
        if (Objects.equals(value, item.f_135391_)) return;
        item.f_135391_ = value;
        item.f_135392_ = true;
        f_135348_ = true;
    }
    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> key) { return (DataItem<T>) f_135345_.get(key.m_135015_()); }
    public static class DataItem<T> {
        T f_135391_;
        private boolean f_135392_;
        public DataItem(T value) { this.f_135391_ = value; }
    }
}
