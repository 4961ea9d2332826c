// Stand-in for Forge 1.12.2's EventBus (Forge is not here): calls each @SubscribeEvent handler whose parameter matches a posted event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private final Map<Object, List<Method>> listeners = new LinkedHashMap<>();

    /** A Class registers its static handlers, any other object its instance handlers; a second registration is ignored. */
    public void register(Object target) {
        if (listeners.containsKey(target)) return;
        boolean statics = target instanceof Class;
        List<Method> methods = new ArrayList<>();
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics
                    && method.getParameterCount() == 1) {
                methods.add(method);
            }
        }
        listeners.put(target, methods);
    }

    public void unregister(Object target) {
        listeners.remove(target);
    }

    public void clear() {
        listeners.clear();
    }

    public boolean post(Event event) {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(listeners.entrySet())) {
            for (Method method : entry.getValue()) {
                // Handlers run in registration order with no check of priority or receiveCanceled,
                // unlike Forge, which sorts them by EventPriority and skips canceled events for
                // handlers that don't ask for them.
                if (!accepts(method, event)) continue;
                try {
                    method.invoke(entry.getKey() instanceof Class ? null : entry.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Event handler " + method + " failed", e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        // Always false here, where Forge returns whether a cancelable event ended up canceled.
        return false;
    }

    private static boolean accepts(Method method, Event event) {
        if (!method.getParameterTypes()[0].isInstance(event)) return false;
        if (!(event instanceof GenericEvent)) return true;
        Type parameter = method.getGenericParameterTypes()[0];
        if (!(parameter instanceof ParameterizedType)) return true;
        Type argument = ((ParameterizedType) parameter).getActualTypeArguments()[0];
        return argument == ((GenericEvent<?>) event).getGenericType();
    }
}
