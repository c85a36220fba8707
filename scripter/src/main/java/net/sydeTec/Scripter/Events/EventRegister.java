/*
 * Registers a new ScripterEventHandler for one event class with Bukkit's plugin manager at NORMAL
 * priority; the same handler serves as both listener and executor. The handler is bound to
 * ScripterPlugin's static EventManager and Instance, so both must be set before any hooking.
 */
package net.sydeTec.Scripter.Events;

import net.sydeTec.Scripter.Plugin.ScripterPlugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;

public class EventRegister {

    @SuppressWarnings("unchecked")
    public void registerEvent(Class<?> eventType) {
        ScripterEventHandler handler = new ScripterEventHandler(ScripterPlugin.EventManager, ScripterPlugin.Instance);
        ScripterPlugin.Instance.getServer()
                .getPluginManager()
                .registerEvent(
                        (Class<? extends Event>) eventType,
                        handler,
                        EventPriority.NORMAL,
                        handler,
                        ScripterPlugin.Instance);

    }

}
