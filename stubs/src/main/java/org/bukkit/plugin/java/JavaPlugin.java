/*
 * Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin; the console server calls init before
 * onEnable.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Unlike Bukkit, which throws unless its plugin class loader loaded the class, this stub lets any
 * code construct a plug-in.
 */
public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private Logger logger;

    public final void init(Server server, File dataFolder, Logger logger) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.logger = logger;
    }

    public File getDataFolder() {
        return this.dataFolder;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public Server getServer() {
        return this.server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * False makes the server print the command's usage.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
