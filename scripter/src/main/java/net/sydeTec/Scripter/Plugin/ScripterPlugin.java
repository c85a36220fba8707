/*
 * Bukkit plugin entry point that builds the scripting runtime and exposes its parts through static
 * fields. On enable it resolves library jars, creates the data environment, pather and event
 * manager, loads the default event map, hooks event handlers and fires on-start. On disable it
 * fires on-end. The execute, reload and setevents subcommands run a named script for a player,
 * reload the event manager, or load another event map from the EventMaps folder.
 */
package net.sydeTec.Scripter.Plugin;

import java.io.File;
import java.io.IOException;

import net.sydeTec.Scripter.Base.IScriptObject;
import net.sydeTec.Scripter.ELibrarys.JarResolver;
import net.sydeTec.Scripter.Engine.EventArgs;
import net.sydeTec.Scripter.Engine.EventManager;
import net.sydeTec.Scripter.Engine.ScripterPather;
import net.sydeTec.Scripter.Events.EventHooker;
import net.sydeTec.Scripter.Framework.DataEnvironmentManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ScripterPlugin extends JavaPlugin {

	// Statics
	public static ScripterPather Pather;
	/**
	 * These statics are assigned only in onEnable and stay null until it runs.
	 */
	public static EventManager EventManager;
	public static File DataDirectory;
	public static JavaPlugin Instance;
	public static DataEnvironmentManager DataEnviroment;
	public static EventHooker EventHooker;

	// Privates
	private File eventsDataFolder;

	/**
	 * The subcommand is args[0]; too few arguments or an unknown subcommand return false, so the
	 * server prints the usage. A sender without the permission gets no message.
	 */
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (args.length < 1) {
			return false;
		}

		String cmdName = args[0];

		if (cmdName.equalsIgnoreCase("execute")) {

			if (args.length < 3) {
				return false;
			}

			String playerName = args[1];
			String scriptName = args[2];
			// getPlayer returns null when no online player matches the name, and that null is then
			// passed to the script as its argument.
			Player player = this.getServer().getPlayer(playerName.trim());

			if (sender.hasPermission("scripter.execute")) {
				// Any failure while creating or running the script is reported to the sender and
				// logged, and the command still returns true.
				try {
					this.runScript(scriptName, player);
				} catch (Exception e) {
					sender.sendMessage("Error on Execute the Script: "
							+ e.getMessage());
					this.getLogger().info(e.toString());
				}
			}

		} else if (cmdName.equalsIgnoreCase("reload")) {
			try {
				if (sender.hasPermission("scripter.reload")) {
					EventManager.Reload();
					sender.sendMessage("Scripter Reloaded");
				}
			} catch (IOException e) {
				this.getLogger().info(e.toString());
				sender.sendMessage("Scripter not Reloaded");
			}

		} else if (cmdName.equalsIgnoreCase("setevents")) {

			if (args.length < 2) {
				return false;
			}

			String fileName = args[1];
			// The name is resolved against the EventMaps folder that loadEventSets sets during
			// enable.
			File eventsFile = new File(eventsDataFolder, fileName);
			if (sender.hasPermission("scripter.setevents")) {
				if (eventsFile.exists()) {
					try {
						EventManager.Load(eventsFile);
						sender.sendMessage("Events Loaded");
					} catch (IOException e) {
						sender.sendMessage(e.toString());
					}
				} else {
					sender.sendMessage("File doesnt exists");
				}
			}

		} else {
			return false;
		}

		return true;
	}

	@Override
	public void onDisable() {
		this.getLogger().info("Invoking End Event...");
		// on-end fires before super.onDisable, while the event manager still exists.
		this.invokeOnEnd();
		super.onDisable();
	}

	@Override
	public void onEnable() {
		// Order matters: loadEventSets calls the static EventManager, so it must come after that
		// manager is created, and on-start fires last, after the handlers are hooked.
		DataDirectory = this.getDataFolder();
		Instance = this;
		this.getLogger().info("Loading Libraries...");
		this.loadLibs();
		this.getLogger().info("Libraries Loaded.");

		this.getLogger().info("Loading Data Enviroment...");
		DataEnviroment = new DataEnvironmentManager();

		this.getLogger().info("Loading Pather...");
		Pather = new ScripterPather();

		this.getLogger().info("Loading Event Manager...");
		EventManager = new EventManager();
		this.loadEventSets();

		this.getLogger().info("Hooking All Events Handlers...");
		this.hookEvents();
		this.getLogger().info("All Events is Hooked");

		this.getLogger().info("Invoking Plugin Start Event...");
		this.invokeOnStart();
		super.onEnable();
	}

	private void hookEvents() {
		EventHooker = new EventHooker(this.getLogger());
		EventHooker.initialize();
		EventHooker.hookAll();
	}

	private void loadLibs() {
		try {
			JarResolver libResolver = new JarResolver(this.getDataFolder());
			libResolver.Resolve();
		} catch (Exception e) {
			// Library failures are only logged, so enabling continues without them.
			this.getLogger().severe(e.toString());
		}
	}

	private void invokeOnStart() {
		EventArgs args = new EventArgs();
		this.invokeEvent("on-start", args);
	}

	private void invokeOnEnd() {
		EventArgs args = new EventArgs();
		this.invokeEvent("on-end", args);
	}

	/**
	 * Exceptions from the event are logged rather than rethrown, so a failing on-start or on-end
	 * does not abort enable or disable.
	 */
	private void invokeEvent(String eventName, EventArgs args) {
		try {
			EventManager.invokeEvent(eventName, args);
		} catch (Exception e) {
			this.getLogger().severe(e.toString());
		}
	}

	private void runScript(String scriptName, Object arg) throws Exception {
		// The pather builds the script object from its name. Its Run call receives the resolved
		// player, or null.
		IScriptObject script = Pather.Create(scriptName);
		script.Run(arg);
	}

	private void loadEventSets() {
		// Creates the folder if it is missing and writes default.xml when it is absent, then loads
		// it. An IOException is only logged.
		eventsDataFolder = new File(this.getDataFolder(), "EventMaps");
		File eventSetXml = new File(eventsDataFolder, "default.xml");

		if (!eventsDataFolder.exists()) {
			eventsDataFolder.mkdirs();
		}

		try {
			if (!eventSetXml.exists()) {
				EventManager.SaveDefaults(eventSetXml);
			}
			EventManager.Load(eventSetXml);
		} catch (IOException e) {
			this.getLogger().severe(e.toString());
		}

	}

}
