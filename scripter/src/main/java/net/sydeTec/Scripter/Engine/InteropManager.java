/*
 * Gives scripts one object for reaching the plugin instance, the Bukkit server and the shared
 * managers held in static fields of ScripterPlugin. Run starts another script by name through
 * ScripterPlugin.Pather and passes it one argument.
 */
package net.sydeTec.Scripter.Engine;

import net.sydeTec.Scripter.Base.IScriptObject;
import net.sydeTec.Scripter.Framework.DataEnvironmentManager;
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

    public DataEnvironmentManager getDataEnviroment() {
        return ScripterPlugin.DataEnviroment;
    }

    public EventManager getEventManager() {
        return ScripterPlugin.EventManager;
    }

    /**
     * Returns false when Pather reports that the script does not exist. Exceptions thrown by the
     * script itself reach the caller.
     */
    public boolean Run(String script, Object arg) throws Exception {
        if (ScripterPlugin.Pather.exists(script)) {
            IScriptObject scriptObj = ScripterPlugin.Pather.Create(script);
            scriptObj.Run(arg);
            return true;
        } else {
            return false;
        }
    }
}
