/*
 * Bukkit plugin entry point that runs named scripts and routes server events to script event maps.
 * onEnable fills the shared static fields, resolves library jars, builds the pather and event
 * manager, loads the default event map, registers one shared handler for every Event subtype found
 * in the listed Bukkit packages, and fires "on-start". onDisable fires "on-end". The command
 * handler offers execute, reload and setevents, each behind its own permission. The order in
 * onEnable matters: DataDirectory must be set before settings or log files are built, and
 * EventManager must exist before event maps load or handlers hook.
 */
package net.sydeTec.Scripter.Plugin;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import net.sydeTec.Scripter.Base.IScriptObject;
import net.sydeTec.Scripter.ELibrarys.JarResolver;
import net.sydeTec.Scripter.Engine.EventArgs;
import net.sydeTec.Scripter.Engine.EventManager;
import net.sydeTec.Scripter.Engine.ScripterPather;
import net.sydeTec.Scripter.Events.ScripterEventHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.plugin.java.JavaPlugin;
import org.reflections.Reflections;

public class ScripterPlugin extends JavaPlugin {
	
	/**
	 * Set by loadEventSets to the EventMaps folder; setevents resolves its file names under it.
	 */
	private File eventsDataFolder;
	/**
	 * These statics are set once in onEnable and shared with other classes; SettingsObject and
	 * ScripterLogger read DataDirectory when they are built.
	 */
	public static ScripterPather Pather;
	public static EventManager EventManager;
	public static File DataDirectory;
	public static JavaPlugin Instance;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		
		// The subcommand is the first argument and is matched case-insensitively. Too few arguments
		// return false, so Bukkit shows the command's usage text.
		if (args.length < 1)
		{
			return false;
		}
		
		String cmdName = args[0];
		
		if (cmdName.equalsIgnoreCase("execute"))
		{
			if (args.length < 3)
			{
				return false;
			}
			
			String playerName = args[1];
			String scriptName = args[2];
			
			// The player is looked up before the permission check and handed to the script as its
			// run argument.
			Player player = this.getServer().getPlayer(playerName.trim());
			// A sender without the permission gets no message, and the command still returns true.
			if (sender.hasPermission("scripter.execute"))
			{
				try
				{
					this.runScript(scriptName, player);
				}catch(Exception ex)
				{
					// Script failures go to the sender as a message and to the log, so the command
					// still returns true.
					sender.sendMessage("Error on Execute the Script: " + ex.getMessage());
					this.getLogger().info(ex.toString());
				}
			}
		}
		else if (cmdName.equalsIgnoreCase("reload"))
		{
			try
			{
				if (sender.hasPermission("scripter.reload"))
				{
					EventManager.Reload();
					sender.sendMessage("Scripter Reloaded");
				}
			} catch (IOException e) {
				this.getLogger().info(e.toString());
				sender.sendMessage("Scripter not Reloaded");
			}
		
		} else if (cmdName.equalsIgnoreCase("setevents"))
		{
			if (args.length < 2)
			{
				return false;
			}
			
			String fileName = args[1];
			// The name is relative to the EventMaps folder, so "pvp.xml" becomes <data
			// folder>/EventMaps/pvp.xml.
			File eventsFile = new File(this.eventsDataFolder, fileName);
			
			if (sender.hasPermission("scripter.setevents"))
			{
				if (eventsFile.exists())
				{
					try {
						EventManager.Load(eventsFile);
						sender.sendMessage("Events Loaded");
					} catch (IOException e) {
						sender.sendMessage(e.toString());
					}
				}
				else
				{
					sender.sendMessage("File doesnt exists");
				}
			}
				
		}
		else
		{
			// An unknown subcommand also gets the usage text.
			return false;
		}
		
		return true;
	}
	
	@Override
	public void onDisable() {
		this.getLogger().info("Invoking End Event...");
		// on-end fires before Bukkit's own disable step, while the event manager is still in
		// place.
		this.invokeOnEnd();
		super.onDisable();
	}
	
	@Override
	public void onEnable() {
		
		// Set first, because settings and logger objects build their file paths from it.
		DataDirectory = this.getDataFolder();
		Instance = this;
		
		this.getLogger().info("Loading Libraries...");
		// A library failure is logged as severe, but startup goes on.
		this.loadLibs();
		this.getLogger().info("Libraries Loaded.");
		
		this.getLogger().info("Loading Pather...");
		Pather = new ScripterPather();
		
		this.getLogger().info("Loading Event Manager...");
		EventManager = new EventManager();
		// This must follow the EventManager construction, since it loads maps into that manager.
		this.loadEventSets();
		
		this.getLogger().info("Hooking All Events Handlers...");
		this.hookBukkitEvents();
		this.getLogger().info("All Events is Hooked");
		
		this.getLogger().info("Invoking Plugin Start Event...");
		
		// on-start fires only after every event class has been hooked.
		this.invokeOnStart();
		
		super.onEnable();
	}
	
	private void hookBukkitEvents()
	{
		this.hookEvents("org.bukkit.event.block");
		this.hookEvents("org.bukkit.event.player");
		this.hookEvents("org.bukkit.event.inventory");
		this.hookEvents("org.bukkit.event.server");
		this.hookEvents("org.bukkit.event.entity");
		this.hookEvents("org.bukkit.event.enchantment");
		this.hookEvents("org.bukkit.event.world");
		this.hookEvents("org.bukkit.event.weather");
		this.hookEvents("org.bukkit.event.vehicle");
	}
	
	private void loadLibs()
	{
		try{
			JarResolver libResolver = new JarResolver(this.getDataFolder());
			libResolver.Resolve();
		} catch (Exception ex)
		{
			this.getLogger().severe(ex.toString());
		}
	}
	
	private void hookEvents(String pack)
	{
		// Each package gets a new handler, which is passed both as the Listener and as the
		// EventExecutor.
		ScripterEventHandler handler = new ScripterEventHandler(EventManager, this);
		Reflections reflections = new Reflections(pack);
		
		// Reflections scans the package prefix, so subpackages' Event subtypes are also found.
		Set<Class<? extends Event>> eventClazzs = reflections.getSubTypesOf(Event.class);
		
		for (Class<?> clazz : eventClazzs)
		{
			this.getLogger().info("Registering Event: " + clazz.getName());
			try{
				this.getServer().getPluginManager().registerEvent((Class<? extends Event>)clazz, handler, EventPriority.NORMAL, handler, this);
			}catch(Exception exp)
			{
				// A class that Bukkit refuses, such as an event with no handler list, is logged
				// and skipped, and the loop goes on.
				this.getLogger().info("Event not Registred: " + clazz.getName() + " \r\n " + exp.getMessage());
			}
		}
	}
	
	private void invokeOnStart()
	{
		EventArgs args = new EventArgs();
		
		invokeEvent("on-start", args);
	}
	
	private void invokeOnEnd()
	{
		EventArgs args = new EventArgs();
		
		invokeEvent("on-end", args);
	}
	
	private void invokeEvent(String eventName, EventArgs args)
	{
		try {
			// Exceptions from the event scripts are logged as severe, so enable and disable still
			// finish.
			EventManager.invokeEvent(eventName, args);
		} catch (Exception e) {
			this.getLogger().severe(e.toString());
		}
	}
	
	private void runScript(String scriptName, Object arg) throws Exception {
		// The pather builds a script object from its name, and Run gets the player as its
		// argument.
		IScriptObject script = ScripterPlugin.Pather.Create(scriptName);
		script.Run(arg);
	}
	
	private void loadEventSets()
	{
		this.eventsDataFolder = new File(this.getDataFolder(), "EventMaps");
		
		File eventSetXml = new File(this.eventsDataFolder, "default.xml");
		
		if (!eventsDataFolder.exists())
		{
			// The folder is created first, so the default file can be written into it.
			eventsDataFolder.mkdirs();
		}
		
		try {
			if (!eventSetXml.exists())
			{
				// On first run the defaults are written out, and then the file is loaded either
				// way.
				EventManager.SaveDefaults(eventSetXml);
			}
			EventManager.Load(eventSetXml);
		} catch (IOException e) {
			this.getLogger().severe(e.toString());
		}
	}
}
