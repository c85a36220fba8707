/*
 * Stand-in for Bukkit's org.bukkit.Server, with the members the plug-in calls.
 */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

    /**
     * Null when no online player has that name.
     */
    Player getPlayer(String name);

    PluginManager getPluginManager();
}
