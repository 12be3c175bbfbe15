// Stand-in: Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();
    /**
     * Returns the new tag here, where Minecraft's returns the replaced one.
     */
    public Tag m_128365_(String key, Tag tag) { tags.put(key, tag); return tag; }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public void m_128362_(String key, UUID value) { tags.put(key, value); }
    public UUID m_128342_(String key) { return (UUID) tags.get(key); }
    public boolean m_128403_(String key) { return tags.get(key) instanceof UUID; }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public long m_128454_(String key) { return tags.get(key) instanceof Long l ? l : 0L; }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(tags.get(key)); }
    /**
     * Ignores type here, which Minecraft's checks against the elements.
     */
    public ListTag m_128437_(String key, int type) { return tags.get(key) instanceof ListTag list ? list : new ListTag(); }
}
