/*
 * Wraps one file in the plugin's Data folder, which DataDirectory resolves when the object is
 * built. copyFromResource copies a classpath resource into the file only when the file is absent,
 * so an existing copy is never overwritten. getData reads the whole file as text and returns an
 * empty string when the file is missing.
 */
package net.sydeTec.Scripter.Data;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class DataArchive {

    private File file;

    public DataArchive(String file) {
        DataDirectory data = new DataDirectory();
        this.file = data.getFile(file);
    }

    public void copyFromResource(String resourcePath) throws IOException {
        if (!this.file.exists()) {
            URL resourceUrl = this.getClass().getResource(resourcePath);
            FileUtils.copyURLToFile(resourceUrl, file);
        }
    }

    public void delete() {
        if (this.file.exists()) {
            this.file.delete();
        }
    }

    public String getData() throws IOException {
        if (this.file.exists()) {
            return FileUtils.readFileToString(this.file);
        } else {
            return "";
        }
    }

    public boolean exists() {
        return this.file.exists();
    }
}
