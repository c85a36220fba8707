/*
 * Scans the given package with the Reflections library and copies every subtype of Bukkit's Event
 * that it finds into a list, in the iteration order of the Set that Reflections returns.
 */
package net.sydeTec.Scripter.Events;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.reflections.Reflections;

public class EventPackageLoader {

    public List<Class<?>> enumerateEvents(String packageName) {
        List<Class<?>> clazzes = new ArrayList<Class<?>>();
        Reflections reflections = new Reflections(packageName);
        Set<Class<? extends Event>> eventClazzs = reflections.getSubTypesOf(Event.class);
        for (Class<?> eventClazz : eventClazzs) {
            clazzes.add(eventClazz);
        }
        return clazzes;
    }
}
