/*
 * Stand-in for the J9 VM's class com.ibm.oti.vm.MsgHelp, written from its one
 * caller (javax.microedition.global.Msg) so that the library builds and runs
 * on a desktop JVM. Only the members that the library calls are here.
 */
package com.ibm.oti.vm;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Loads message bundles and fills their arguments.
 */
public final class MsgHelp {

	private MsgHelp() {
	}

	/**
	 * Loads the properties file <code>resourceName + ".properties"</code>
	 * from the classpath.
	 * 
	 * @param resourceName
	 *            the bundle's path, without its extension
	 * @return the messages, keyed by their names
	 * @throws IOException
	 *             if there is no such file or it cannot be read
	 */
	public static Hashtable loadMessages(String resourceName) throws IOException {
		InputStream in = MsgHelp.class.getClassLoader().getResourceAsStream(resourceName + ".properties");
		if (in == null) {
			throw new IOException(resourceName + ".properties");
		}
		Properties messages = new Properties();
		try {
			messages.load(in);
		} finally {
			in.close();
		}
		return messages;
	}

	/**
	 * Fills the placeholders <code>{0}</code>, <code>{1}</code>... of a
	 * message with the arguments.
	 * 
	 * @param message
	 *            the message pattern
	 * @param arguments
	 *            the arguments
	 * @return the message with its arguments filled in
	 */
	public static String format(String message, Object[] arguments) {
		return MessageFormat.format(message, arguments);
	}
}
