/*
 * Bukkit EventExecutor that forwards platform events to the EventManager's scripts. execute turns
 * the event into a name like on-entitydamage, builds an empty data map and calls invokeEvent,
 * which runs every matching event set. Failures are written to EventHandler.txt and never reach
 * Bukkit, so a failing script does not stop the event.
 */
package net.sydeTec.Scripter.Events;

import java.util.HashMap;
import java.util.Map;

import net.sydeTec.Scripter.Engine.EventArgs;
import net.sydeTec.Scripter.Engine.EventManager;
import net.sydeTec.Scripter.Utils.ScripterLogger;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public class ScripterEventHandler implements EventExecutor, Listener {

    protected EventManager eventManager;
    protected JavaPlugin plugin;

    private ScripterLogger logger = new ScripterLogger("EventHandler.txt");

    public ScripterEventHandler(EventManager eventManager, JavaPlugin plugin) {
        this.eventManager = eventManager;
        this.plugin = plugin;
    }

    /**
     * Returns true only when matching sets exist and all ran without throwing; an exception from
     * one set stops the later sets for that event and yields false.
     */
    protected boolean invokeEvent(String eventName, Object bukkitEvent, Map<String, Object> data) {

        boolean executed = false;

        if (eventManager.existsEventSet(eventName)) {
            logger.WriteLog("Invoking " + eventName);

            EventArgs args = new EventArgs();
            args.Event = bukkitEvent;
            args.Data = data;

            try {
                eventManager.invokeEvent(eventName, args);
                executed = true;
            } catch(Exception e) {
                logger.WriteLog("Error in Invoke: " + e.toString());
                executed = false;
            }
        }
        return executed;
    }

    public void execute(Listener listener, Event event) throws EventException {
        String eventName = getEventName(event);
        // A new empty map per event, which scripts and condition scripts may fill and share for
        // that one dispatch.
        Map<String, Object> data = new HashMap<String, Object>();

        // The result is ignored here, so Bukkit sees no difference between handled, unhandled and
        // failed events.
        invokeEvent(eventName, event, data);
    }

    public static String getEventName(Event event) {
        String eventName = event.getEventName();

        // Lowercases and removes every "event", for example "EntityDamageEvent" gives
        // "entitydamageevent", then "entitydamage", then "on-entitydamage".
        eventName = "on-" + eventName.toLowerCase().replaceAll("event", "");

        return eventName;
    }
}
