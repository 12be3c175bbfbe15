/*
 * Per-level saved data, stored under the name apexboss_bosses, that maps block positions to boss
 * UUIDs and holds the set of defeated UUIDs. get loads it from the level's data storage or creates
 * it empty. Both writers mark it dirty so the change reaches disk on the next save.
 */
package com.example.apexboss.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** The level's boss registry: which boss stands at each position, and which bosses were truly defeated. */
public final class BossPersistentData extends SavedData {
    private final Map<BlockPos, UUID> bosses = new HashMap<>();
    private final Set<UUID> defeated = new HashSet<>();

    public static BossPersistentData get(ServerLevel level) {
        return level.m_8895_().m_164861_(BossPersistentData::load, BossPersistentData::new, "apexboss_bosses");
    }

    public static BossPersistentData load(CompoundTag tag) {
        BossPersistentData data = new BossPersistentData();
        // Type 10 selects compound elements; a missing Bosses list, or one of another type, reads
        // as empty and gives an empty registry.
        ListTag list = tag.m_128437_("Bosses", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            UUID id = entry.m_128342_("Id");
            data.bosses.put(BlockPos.m_122022_(entry.m_128454_("Pos")), id);
            if (entry.m_128471_("Defeated")) data.defeated.add(id);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        bosses.forEach((pos, id) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_("Pos", pos.m_121878_());
            entry.m_128362_("Id", id);
            // The defeated set is written only as flags on position entries, so only UUIDs that
            // still have a position are kept.
            entry.m_128379_("Defeated", defeated.contains(id));
            list.add(entry);
        });
        tag.m_128365_("Bosses", list);
        return tag;
    }

    public void registerBoss(UUID id, BlockPos pos) {
        // Replaces any UUID already at this position; one UUID may be registered at several
        // positions.
        bosses.put(pos, id);
        m_77762_();
    }

    public void markDefeated(UUID id) {
        defeated.add(id);
        m_77762_();
    }

    public UUID bossAt(BlockPos pos) { return bosses.get(pos); }
    public boolean isDefeated(UUID id) { return defeated.contains(id); }
}
