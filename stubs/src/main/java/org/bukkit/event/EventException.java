/*
 * Stand-in for Bukkit's org.bukkit.event.EventException.
 */
package org.bukkit.event;

public class EventException extends Exception {

    private static final long serialVersionUID = 1L;
}
