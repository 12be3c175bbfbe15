// Stand-in: Forge's EventBus: register takes a class and adds its static @SubscribeEvent methods.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

/**
 * Listeners run in the order they were added, with priority and receiveCancelled ignored, and post
 * always returns false; Forge orders listeners by priority and returns whether the event was
 * cancelled.
 */
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> consumer) {}
    private final List<Listener> listeners = new ArrayList<>();
    @Override public void register(Object target) {
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
            }));
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, (Consumer<Event>) consumer));
    }
    @Override public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) if (listener.type().isInstance(event)) listener.consumer().accept(event);
        return false;
    }
}
