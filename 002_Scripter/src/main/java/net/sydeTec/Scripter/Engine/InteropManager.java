/*
 * Given to every script function by ScriptObject as its first argument, it lets scripts reach the
 * plugin instance, the server, the shared EventManager and run other scripts by name.
 */
package net.sydeTec.Scripter.Engine;

import net.sydeTec.Scripter.Base.IScriptObject;
import net.sydeTec.Scripter.Plugin.ScripterPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class InteropManager {

    public JavaPlugin getPlugin() {
        return ScripterPlugin.Instance;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public EventManager getEventManager() {
        return ScripterPlugin.EventManager;
    }

    /**
     * Returns false without running when the script file is absent, and true once its Run function
     * returns.
     */
    public boolean Run(String script, Object args) throws Exception {
        if (ScripterPlugin.Pather.exists(script)) {
            IScriptObject scriptObj = ScripterPlugin.Pather.Create(script);
            
            scriptObj.Run(args);
            return true;
        }

        return false;
    }
}
