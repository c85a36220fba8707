/*
 * Resolves script names to files inside a Scripts folder under the plugin data directory and
 * builds ScriptObject instances for them.
 */
package net.sydeTec.Scripter.Engine;

import java.io.File;

import net.sydeTec.Scripter.Base.IScriptObject;
import net.sydeTec.Scripter.Plugin.ScripterPlugin;

public class ScripterPather {

    /**
     * Read from the static ScripterPlugin.DataDirectory when the pather is constructed, so that
     * value must be set first.
     */
    private File scriptsFolder = new File(ScripterPlugin.DataDirectory, "Scripts");

    public ScripterPather() {

        if(!scriptsFolder.exists()) {
            scriptsFolder.mkdirs();
        }

    }

    /**
     * Returns null when the file is absent, so callers check exists first; each call loads a new
     * ScriptObject from the absolute path.
     */
    public IScriptObject Create(String scriptName) throws Exception {

        IScriptObject scriptObj = null;

        File scriptFile = getScriptFile(scriptName);

        if(scriptFile.exists()) {

            //We create the script object and return it
            scriptObj = new ScriptObject(scriptFile.getAbsolutePath());

        }

        return scriptObj;
    }

    public boolean exists(String scriptName) {
        return getScriptFile(scriptName).exists();
    }

    /**
     * The name may include subfolders, which are resolved beneath scriptsFolder.
     */
    private File getScriptFile(String relativePath) {
        return new File(scriptsFolder, relativePath);
    }
}
