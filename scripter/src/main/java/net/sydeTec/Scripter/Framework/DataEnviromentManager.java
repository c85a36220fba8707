/*
 * Holds named key-value data environments in one map, starting with a "SERVER" entry. Callers run
 * checkPlayerEnv to ensure a player's environment exists. setPlayerEnvData fails for unknown
 * names, and getPlayerEnvData returns null for unknown names or keys.
 */
package net.sydeTec.Scripter.Framework;

import java.util.HashMap;

public class DataEnviromentManager {
	
	private HashMap<String, DataEnvoriment> Enviroments=new HashMap<String, DataEnvoriment>();

	public DataEnviromentManager() {
		Enviroments.put("SERVER", new ServerDataEnvoriment());
	}
	
	/**
	 * Replaces any existing environment, so its stored data is discarded.
	 */
	public void renewPlayerEnv(String PlayerName){
		Enviroments.put(PlayerName, new DataEnvoriment());
	}
	
	public void checkPlayerEnv(String PlayerName){
		if (Enviroments.containsKey(PlayerName)){
			Object getPE=Enviroments.get(PlayerName);
			// A name mapped to null counts as missing and gets a fresh environment.
			if (getPE == null){
				renewPlayerEnv(PlayerName);
			}
		}else{
			renewPlayerEnv(PlayerName);
		}
	}
	public Object getPlayerEnvData(String PlayerName, String dataName){
		if (Enviroments.containsKey(PlayerName)){
			DataEnvoriment PE=Enviroments.get(PlayerName);
			
			if (PE.containsKey(dataName)){
				return PE.get(dataName);
			}else{
				return null;
			}
			
		}else{
			return null;
		}
	}
	public boolean setPlayerEnvData(String PlayerName, String dataName, Object DataValue){
		if (Enviroments.containsKey(PlayerName)){
			DataEnvoriment PE=Enviroments.get(PlayerName);
			
			PE.put(dataName, DataValue);
			Enviroments.put(PlayerName, PE);
			return true;
		}else{
			return false;
		}
	}
}
