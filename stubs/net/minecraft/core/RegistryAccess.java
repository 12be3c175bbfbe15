// Stand-in: Minecraft's RegistryAccess: damage types, built in for minecraft:, else read from data/<ns>/damage_type/<path>.json.
package net.minecraft.core;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageType;

public interface RegistryAccess {
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> registry);
    RegistryAccess BUILTIN = new RegistryAccess() {
        private final Map<ResourceKey<?>, Holder.Reference<?>> holders = new HashMap<>();
        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> registry) {
            // Any registry asked for is served as damage types, created lazily per key.
            return key -> (Holder.Reference<E>) holders.computeIfAbsent(key, k -> new Holder.Reference<>(key, (E) damageType(registry.m_135782_().m_135815_(), key.m_135782_())));
        }
    };
    private static DamageType damageType(String registry, ResourceLocation id) {
        if (id.m_135827_().equals("minecraft")) return new DamageType(id.m_135815_());
        String file = "data/" + id.m_135827_() + "/" + registry + "/" + id.m_135815_() + ".json";
        try (InputStream in = RegistryAccess.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) throw new IllegalStateException("Missing key in " + registry + ": " + id);
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only message_id is read; Minecraft also reads exhaustion and scaling.
            return new DamageType(json.get("message_id").getAsString());
        } catch (IOException e) { throw new IllegalStateException(file, e); }
    }
}
