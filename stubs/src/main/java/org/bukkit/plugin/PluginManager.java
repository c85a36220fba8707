/*
 * Stand-in for Bukkit's org.bukkit.plugin.PluginManager: it keeps the executors registered for
 * each event class and hands them the events of exactly that class.
 */
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Registration(Listener listener, EventExecutor executor) {
    }

    private final Map<Class<? extends Event>, List<Registration>> executors = new HashMap<>();

    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority,
            EventExecutor executor, JavaPlugin plugin) {
        this.executors.computeIfAbsent(event, key -> new ArrayList<>()).add(new Registration(listener, executor));
    }

    /**
     * Priority is ignored and an EventException stops dispatch in this stub; Bukkit orders
     * executors by priority and logs their failures.
     */
    public void callEvent(Event event) throws EventException {
        for (Registration registered : this.executors.getOrDefault(event.getClass(), List.of())) {
            registered.executor().execute(registered.listener(), event);
        }
    }
}
