/*
 * Stand-in for a Bukkit server with its console. It creates the plug-in named by the plugin.yml on
 * the classpath, enables it with the data folder plugins/<name>/ of the server folder, and then
 * takes console lines: "join NAME" (NAME comes online and a PlayerJoinEvent is fired), "op NAME"
 * (NAME gets every permission), "stop" (the plug-in is disabled), or a command of plugin.yml with
 * its arguments, run as the console, which has every permission.
 */
package org.bukkit.console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventException;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final CommandSender console = new Sender("CONSOLE");
    private final Map<String, Map<String, Object>> commands;
    private final JavaPlugin plugin;

    /**
     * Loads and enables the plug-in; whatever it logs or sends is printed to out.
     */
    @SuppressWarnings("unchecked")
    public ConsoleServer(File serverFolder, PrintStream out) throws Exception {
        this.out = out;
        Map<String, Object> description;
        try (InputStream in = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        this.commands = (Map<String, Map<String, Object>>) description.get("commands");
        this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();

        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + name + "] " + record.getLevel() + ": " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        this.plugin.init(this, new File(serverFolder, "plugins/" + name), logger);
        Bukkit.setServer(this);
        this.plugin.onEnable();
    }

    /**
     * Runs one console line; false once the server has stopped.
     */
    public boolean execute(String line) throws EventException {
        String[] words = line.trim().split("\\s+");
        String label = words[0];
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (label.equals("stop")) {
            this.plugin.onDisable();
            return false;
        } else if (label.equals("join") && args.length == 1) {
            Player player = new Sender(args[0]);
            this.players.put(args[0], player);
            this.pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (label.equals("op") && args.length == 1) {
            this.ops.add(args[0]);
        } else if (this.commands.containsKey(label)) {
            if (!this.plugin.onCommand(this.console, new Command(), label, args)) {
                this.out.println(this.commands.get(label).get("usage"));
            }
        } else if (!label.isEmpty()) {
            this.out.println("Unknown command. Commands: join NAME, op NAME, stop, " + this.commands.keySet());
        }
        return true;
    }

    public Player getPlayer(String name) {
        return this.players.get(name);
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    /**
     * A player, or the console, whose messages are printed with its name.
     */
    private class Sender implements Player {

        private final String name;

        Sender(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public boolean hasPermission(String permission) {
            return this == console || ops.contains(this.name);
        }

        public void sendMessage(String message) {
            out.println("[to " + this.name + "] " + message);
        }
    }

    /**
     * Takes the server folder (default: server) and reads console lines from standard input.
     */
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "server"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (server.execute(line == null ? "stop" : line));
    }
}
