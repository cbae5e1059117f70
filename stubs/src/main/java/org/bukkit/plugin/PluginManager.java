// Stand-in for the Minecraft server's API (Bukkit 1.8.8), written from the plugin's calls; not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Registers @EventHandler methods and calls them in registration order. */
public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    /** Every handler of the listener's class, its own or inherited, public or declared. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        Set<Method> found = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        found.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : found) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                listeners.add(listener);
                methods.add(method);
            }
        }
    }

    /** Calls each handler whose parameter type is the event's class or one of its superclasses. */
    public void callEvent(Event event) {
        for (int i = 0; i < methods.size(); i++) {
            if (methods.get(i).getParameterTypes()[0].isInstance(event)) {
                try {
                    methods.get(i).invoke(listeners.get(i), event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName()
                            + " to " + methods.get(i), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
