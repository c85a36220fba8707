package net.sydeTec.Scripter.Plugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.console.ConsoleServer;

/**
 * Runs the plug-in in the stand-in console server of a server folder and hands back what each
 * console line printed.
 */
class TestServer {

    private final File dataFolder;
    private final File serverFolder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ConsoleServer server;

    TestServer(File serverFolder) {
        this.serverFolder = serverFolder;
        this.dataFolder = new File(serverFolder, "plugins/Scripter");
    }

    /**
     * Puts JRuby's jar in Libs, as an admin installs it.
     */
    TestServer withJRuby() throws IOException {
        file("Libs").mkdirs();
        for (File jar : new File("target/libs").listFiles()) {
            Files.copy(jar.toPath(), file("Libs/" + jar.getName()).toPath());
        }
        return this;
    }

    /**
     * Enables the plug-in; returns what it printed.
     */
    String start() throws Exception {
        this.out.reset();
        this.server = new ConsoleServer(this.serverFolder, new PrintStream(this.out, true));
        return this.out.toString();
    }

    String type(String line) throws Exception {
        this.out.reset();
        this.server.execute(line);
        return this.out.toString();
    }

    File file(String path) {
        return new File(this.dataFolder, path);
    }

    String read(String path) throws IOException {
        return Files.readString(file(path).toPath());
    }

    void write(String path, String text) throws IOException {
        file(path).getParentFile().mkdirs();
        Files.writeString(file(path).toPath(), text);
    }
}
