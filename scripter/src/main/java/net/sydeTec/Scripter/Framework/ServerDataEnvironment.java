/*
 * Server-wide data map, seeded with a version entry when it is built.
 */
package net.sydeTec.Scripter.Framework;

public class ServerDataEnvironment extends DataEnvironment {

	private static final long serialVersionUID = 1L;

	public ServerDataEnvironment() {
		this.put("SVersion", "1.2");
	}

}
