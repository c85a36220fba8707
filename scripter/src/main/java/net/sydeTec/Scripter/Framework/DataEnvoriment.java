package net.sydeTec.Scripter.Framework;

import java.util.HashMap;

/**
 * Store of script values by name; HashMap allows null keys and values.
 */
public class DataEnvoriment extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Crea una clase de datos por defecto
	 */
	public DataEnvoriment() {
	}

}
