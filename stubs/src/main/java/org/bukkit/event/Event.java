/*
 * Stand-in for Bukkit's org.bukkit.event.Event.
 */
package org.bukkit.event;

public abstract class Event {

    /**
     * The simple name of the event's class, such as PlayerJoinEvent.
     */
    public String getEventName() {
        return this.getClass().getSimpleName();
    }
}
