/*
 * Decides whether the player behind an event holds a permission by calling a public getPlayer
 * method on the event object through reflection. The catch turns any exception into false: an
 * event class with no getPlayer, a result that is not a Player, or a null player all count as
 * lacking the permission.
 */
package net.sydeTec.Scripter.Engine;

import java.lang.reflect.Method;

import org.bukkit.entity.Player;

public class EventPermission {

    public boolean check(String permissionName, EventArgs args) {
        Object eventObject = args.Event;
        boolean hasPermission = false;
        Class<?> clazz = eventObject.getClass();
        Method method;
        try {
            method = clazz.getMethod("getPlayer");
            if (method != null) {
                Player player = (Player) method.invoke(eventObject);
                hasPermission = this.hasPermission(permissionName, player);
            } else {
                hasPermission = true;
            }
        } catch (Exception e) {
            hasPermission = false;
        }
        return hasPermission;
    }

    private boolean hasPermission(String permissionName, Player player) {
        return player.hasPermission(permissionName);
    }
}
