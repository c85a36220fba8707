package net.sydeTec.Scripter.Framework;

public class ServerDataEnvoriment extends DataEnvoriment {

	private static final long serialVersionUID = 1L;

	/**
	 * Crea una clase de Enviroment del Servidor.
	 */
	public ServerDataEnvoriment() {
		super();
		// Preset entry, readable under the SERVER key; setPlayerEnvData can overwrite it.
		put("SVersion", "1.2");
	}

}
