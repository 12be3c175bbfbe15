// Stand-in host, not the mod: loads the mod as Forge would, runs the server, renders frames; main is the example.
package standin;

import com.example.apexboss.entity.ApexBossEntity;
import com.example.apexboss.registry.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    private static boolean loaded;

    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        ModList.of("minecraft", "forge", "apexboss");
        Path root = Path.of(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Only classes under this one package are scanned; Forge finds @Mod and subscriber classes
        // by scanning each mod's whole jar.
        try (var files = Files.walk(root.resolve("com/example/apexboss"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class") || name.contains("/mixin/")) continue;
                Class<?> type = Class.forName(name.replace('/', '.').replace(".class", ""));
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
                var subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The Dist list and modid are ignored here; Forge registers a subscriber only on a
                // listed side and for its own mod.
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // One RegisterEvent fills every registry here; Forge posts one per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(new EntityRendererProvider.Context(layers))));
    }

    public static <T extends Entity> T spawn(ServerLevel level, T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public static void tick(MinecraftServer server, int ticks) { for (int i = 0; i < ticks; i++) server.m_5705_(() -> true); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MultiBufferSource.BufferSource renderFrame(ServerLevel level) {
        var buffers = new MultiBufferSource.BufferSource();
        for (Entity entity : level.m_142646_()) {
            EntityRenderer renderer = RENDERERS.get(entity.m_6095_());
            if (renderer == null) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            renderer.m_7392_(entity, entity.m_146908_(), 0.0F, pose, buffers, 0xF000F0);
        }
        return buffers;
    }

    public static void main(String[] args) throws Exception {
        load();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        for (int x = -48; x <= 48; x++) for (int z = -48; z <= 48; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        ApexBossEntity boss = spawn(level, ModEntities.APEX_BOSS.get().m_20615_(level), 3.2, 64, 5.7);
        ServerPlayer player = spawn(level, new ServerPlayer(level), 6, 64, 8);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DELETIO_SPATHA.get()));
        spawn(level, EntityType.f_20501_.m_20615_(level), 20, 64, 8);
        spawn(level, EntityType.f_20501_.m_20615_(level), -20, 64, -45);
        Map<String, Set<UUID>> seen = new TreeMap<>();
        for (int tick = 1; tick <= 1280; tick++) {
            player.m_5706_(boss);
            tick(server, 1);
            for (Entity e : level.m_142646_()) seen.computeIfAbsent(e.m_6095_() + "", k -> new HashSet<>()).add(e.m_20148_());
            if (tick == 1) level.m_142646_().forEach(e -> System.out.println("tick 1: " + e.m_6095_() + " at " + e.m_20182_()));
            if (tick == 1210) renderFrame(level).builders.forEach((type, b) -> System.out.println("frame: " + type + ", " + b.vertices.size() + " vertices"));
        }
        seen.forEach((type, ids) -> System.out.println(type + ": " + ids.size() + " seen, " + ids.stream().filter(id -> level.m_8791_(id) == null).count() + " gone"));
        int cleared = 0;
        for (int x = -48; x <= 48; x++) for (int z = -48; z <= 48; z++) if (level.m_8055_(new BlockPos(x, 63, z)).m_60795_()) cleared++;
        CompoundTag tag = new CompoundTag();
        boss.m_7380_(tag);
        System.out.println("sounds " + level.playedSounds + ", floor blocks cleared " + cleared + " of " + 97 * 97 + ", player health " + player.m_21223_());
        System.out.println("boss at " + boss.m_20182_() + ", true health " + tag.m_128461_("TrueHealth") + " of 300");
    }
}
