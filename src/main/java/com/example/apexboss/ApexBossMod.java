/*
 * Connects the mod's registrations and server events to ApexResolutionEngine. The constructor
 * attaches the entity and item deferred registers to the mod bus and adds the attribute-creation
 * listener. The static handlers are found on the Forge bus through the subscriber annotation. They
 * call the engine's tick once per server tick, its holdPlayer for each server-side player after
 * that player's tick, and its reset once the server has stopped.
 */
package com.example.apexboss;

import com.example.apexboss.kill.ApexResolutionEngine;
import com.example.apexboss.registry.ModEntities;
import com.example.apexboss.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("apexboss")
@Mod.EventBusSubscriber(modid = "apexboss")
public final class ApexBossMod {
    public ApexBossMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        modBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, ModEntities::registerAttributes);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // END fires after all levels and their entities have ticked; START is skipped so the
        // engine runs once per tick.
        if (event.phase == TickEvent.Phase.END) ApexResolutionEngine.tick(event.getServer());
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        ApexResolutionEngine.reset();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) ApexResolutionEngine.holdPlayer(player);
    }
}
