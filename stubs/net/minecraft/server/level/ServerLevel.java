// Stand-in: Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    /** Stand-in only: the sounds played, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public Entity m_8791_(UUID id) { return entities.get(id); }
    public Iterable<Entity> m_142646_() { return List.copyOf(entities.values()); }
    /**
     * Unlike Minecraft, an entity with a UUID already present replaces the other instead of being
     * refused, and no join event is posted.
     */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_20148_(), entity);
        entity.m_141960_(reason -> entities.remove(entity.m_20148_(), entity));
        return true;
    }
    @Override public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities.values())) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(area) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }
    /**
     * Only game time and entities advance; weather, chunks and block ticks are not simulated.
     */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        ++gameTime;
        for (Entity entity : List.copyOf(entities.values())) {
            if (entities.get(entity.m_20148_()) != entity) continue;
            ++entity.f_19797_;
            entity.m_8119_();
        }
    }
}
