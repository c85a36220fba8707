package net.sydeTec.Scripter.ELibrarys;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the jars of the Libs folder reachable to the script engines, which are looked up through
 * the context class loader of the current thread.
 */
public class JarResolver {

    private File libsFolder;

    /**
     * The Libs folder sits in the plugin data folder and is created when missing.
     */
    public JarResolver(File dataFolder) {
        this.libsFolder = new File(dataFolder, "Libs");
        if (!this.libsFolder.exists()) {
            this.libsFolder.mkdirs();
        }
    }

    public void Resolve() throws Exception {
        List<URL> jars = new ArrayList<URL>();
        for (File file : this.libsFolder.listFiles()) {
            if (file.getName().endsWith(".jar")) {
                jars.add(file.toURI().toURL());
            }
        }
        URLClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), JarResolver.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
    }
}
