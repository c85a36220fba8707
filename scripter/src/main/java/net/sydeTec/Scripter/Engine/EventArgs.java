/*
 * Argument handed to event scripts: the platform event, a data map, and writeLog through a
 * ScripterLogger named Events.txt.
 */
package net.sydeTec.Scripter.Engine;

import java.util.Map;

import net.sydeTec.Scripter.Utils.ScripterLogger;

public class EventArgs {

	private ScripterLogger logger = new ScripterLogger("Events.txt");

	public Object Event;
	public Map<String, Object> Data;

	public void writeLog(String log) {
		logger.WriteLog(log);
	}
}
