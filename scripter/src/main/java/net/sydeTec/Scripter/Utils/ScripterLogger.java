package net.sydeTec.Scripter.Utils;

import java.io.File;
import java.io.IOException;

import net.sydeTec.Scripter.Plugin.ScripterPlugin;
import net.sydeTec.Scripter.Settings.SettingsObject;

import org.apache.commons.io.FileUtils;

/**
 * Appends lines to a log file in the plugin data directory, but only while Logger.Enabled is true
 * in the general settings. The settings are read once, when the logger is built. Write and reset
 * errors are swallowed, so logging never throws to its callers.
 */
public class ScripterLogger {

	private File logFile;
	private SettingsObject settings;
	
	public ScripterLogger(String logFileName)
	{	
		// Building the settings writes general.yml with defaults if it does not exist yet.
		this.settings = SettingsObject.CreateGeneralSettings();
		this.logFile = new File(ScripterPlugin.DataDirectory, logFileName);
		
		if (!this.logFile.exists())
			try {
				this.logFile.createNewFile();
			} catch (IOException e) {
				
			}
	}
	
	public void ResetLog()
	{
		try
		{
			if (this.logFile.exists())
				logFile.delete();
			// Deleting and then recreating leaves an empty log file.
			logFile.createNewFile();
		} catch (Exception e)
		{
		}
	}
	
	public void WriteLog(String log)
	{
		try{
			if (this.isEnabled())
				FileUtils.writeStringToFile(this.logFile, log + "\r\n", true);
		} catch (Exception e)
		{
			
		}
	}
	
	public boolean isEnabled()
	{
		boolean result = false;
		
		try
		{
			// A missing key reads as false, and so does any failure, which turns logging off.
			result = this.settings.getBoolean("Logger.Enabled");
		}catch (Exception e)
		{
			
		}
		
		return result;
	}
}
