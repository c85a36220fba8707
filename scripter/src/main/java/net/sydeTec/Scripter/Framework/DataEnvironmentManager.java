/*
 * Keeps one DataEnvironment per player name plus a shared one under the key "SERVER", which the
 * constructor creates with its preset entries. A player map must first be made with checkPlayerEnv
 * or renewPlayerEnv, or setPlayerEnvData stores nothing and returns false. The getters return null
 * for an unknown player, an unknown key or a key stored as null.
 */
package net.sydeTec.Scripter.Framework;

import java.util.HashMap;

public class DataEnvironmentManager {

	private HashMap<String, DataEnvironment> enviroments = new HashMap<String, DataEnvironment>();

	public DataEnvironmentManager() {
		this.enviroments.put("SERVER", new ServerDataEnvironment());
	}

	/**
	 * Always replaces any existing map, so this discards that player's stored data.
	 */
	public void renewPlayerEnv(String playerName) {
		this.enviroments.put(playerName, new DataEnvironment());
	}

	/**
	 * Creates a map only when none is stored, so existing player data is kept.
	 */
	public void checkPlayerEnv(String playerName) {
		if (this.enviroments.containsKey(playerName)) {
			Object value = this.enviroments.get(playerName);
			if (value == null) {
				this.renewPlayerEnv(playerName);
			}
		} else {
			this.renewPlayerEnv(playerName);
		}
	}

	public Object getPlayerEnvData(String playerName, String dataKey) {
		if (this.enviroments.containsKey(playerName)) {
			DataEnvironment env = this.enviroments.get(playerName);
			// The containsKey test gives the same null for an absent key as for a key mapped to
			// null.
			if (env.containsKey(dataKey)) {
				return env.get(dataKey);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public boolean setPlayerEnvData(String playerName, String dataKey,
			Object data) {
		if (this.enviroments.containsKey(playerName)) {
			DataEnvironment env = this.enviroments.get(playerName);
			env.put(dataKey, data);
			this.enviroments.put(playerName, env);
			return true;
		} else {
			return false;
		}
	}

	public Object getServerEnvData(String key) {
		if (this.enviroments.containsKey("SERVER")) {
			DataEnvironment env = this.enviroments.get("SERVER");
			if (env.containsKey(key)) {
				return env.get(key);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public boolean setServerEnvData(String key, Object data) {
		if (this.enviroments.containsKey("SERVER")) {
			DataEnvironment env = this.enviroments.get("SERVER");
			env.put(key, data);
			this.enviroments.put("SERVER", env);
			return true;
		} else {
			return false;
		}
	}

}
