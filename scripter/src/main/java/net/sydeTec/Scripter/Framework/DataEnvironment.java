/*
 * String-keyed map of arbitrary values, one per player or for the server.
 */
package net.sydeTec.Scripter.Framework;

import java.util.HashMap;

public class DataEnvironment extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

}
