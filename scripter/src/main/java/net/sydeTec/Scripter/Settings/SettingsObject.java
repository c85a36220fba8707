/*
 * Wraps one YAML settings file under the plugin data directory. An existing file is loaded as it
 * is. Otherwise a new config gets applyDefaults, which subclasses extend before calling super, and
 * that call adds the format key and writes the file. Getters and set work on the in-memory config,
 * and only save or applyDefaults write it to disk.
 */
package net.sydeTec.Scripter.Settings;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.sydeTec.Scripter.Plugin.ScripterPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsObject {
	private File settingsFile;
	private YamlConfiguration cfg;
	
	public SettingsObject(String fileName)
	{
		// Needs ScripterPlugin.DataDirectory, which onEnable sets.
		this.settingsFile = new File(ScripterPlugin.DataDirectory, fileName);
		
		if (this.settingsFile.exists())
			this.cfg = YamlConfiguration.loadConfiguration(this.settingsFile);
		else
		{
			this.cfg = new YamlConfiguration();
			// The call dispatches to the subclass; for GeneralSettings it sets Logger.Enabled,
			// then Settings.Format, then saves.
			this.applyDefaults();
		}
	}
	
	public void applyDefaults()
	{
		this.cfg.set("Settings.Format", "YMLSCRIPTER");
		
		try {
			// A failed save is ignored, so the defaults stay in memory only.
			this.cfg.save(this.settingsFile);
		} catch (IOException e) {
			
		}
	}
	
	public boolean getBoolean(String path)
	{
		return this.cfg.getBoolean(path);
	}
	
	public int getInt(String path)
	{
		return this.cfg.getInt(path);
	}
	
	public String getString(String path)
	{
		return this.cfg.getString(path);
	}
	
	public Object get(String path)
	{
		return this.cfg.get(path);
	}
	
	public double getDouble(String path)
	{
		return this.cfg.getDouble(path);
	}
	
	public List<?> getList (String path)
	{
		return this.cfg.getList(path);
	}
	
	public void set(String path, Object value)
	{
		// Changes only the in-memory config until save is called.
		this.cfg.set(path, value);
	}
	
	public void save() throws IOException
	{
		this.cfg.save(this.settingsFile);
	}
	
	public static SettingsObject CreateGeneralSettings()
	{
		return new GeneralSettings();
	}
}
