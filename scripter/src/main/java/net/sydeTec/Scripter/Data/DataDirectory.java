/*
 * Resolves file names against a "Data" folder inside the plugin's data directory, and creates that
 * folder with its parents each time an instance is built; it never creates the files themselves.
 */
package net.sydeTec.Scripter.Data;

import java.io.File;

import net.sydeTec.Scripter.Plugin.ScripterPlugin;

public class DataDirectory {

    private File dataDirectory;

    public DataDirectory() {
        this.dataDirectory = new File(ScripterPlugin.DataDirectory, "Data");
        if (!dataDirectory.exists()) {
            dataDirectory.mkdirs();
        }
    }

    public boolean exists(String fileName) {
        File file = new File(this.dataDirectory, fileName);
        return file.exists();
    }

    public File getFile(String filename) {
        return new File(this.dataDirectory, filename);
    }
}
