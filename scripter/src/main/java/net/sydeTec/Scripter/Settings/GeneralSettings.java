/*
 * Settings stored in general.yml, whose defaults switch the file logger on.
 */
package net.sydeTec.Scripter.Settings;

public class GeneralSettings extends SettingsObject {
	
	public GeneralSettings()
	{
		super("general.yml");
	}
	
	@Override
	public void applyDefaults()
	{
		this.set("Logger.Enabled", true);
		
		super.applyDefaults();
	}
}
