package javax.microedition.global;

import com.ibm.oti.vm.MsgHelp;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Each lookup falls back to the key itself when the bundle or the key is missing, so error
 * messages then read as "JSR238001" and similar keys.
 */
class Msg {

	// This hash table contains the resource bundle for the package,
	// loaded via the internal OTI resource bundle loader
	private static Hashtable messages = null;
	
	/**
	 * Initialized the hashtable with resource bundle
	 */	
	 static {
		try {
			// On IOException, messages stays null and every getString returns its key.
			messages = MsgHelp.loadMessages("javax/microedition/global/ExternalMessages");
		} catch (IOException e) {
			// ignore if resource file is not available
		}
	}

	/**
	 * Get the Message
	 * 
	 * @param msg keyword for the message text in the resource bundle.
	 * 
	 * @return message (if not found returns the keyword)
	 *  
	 */
	public static String getString(String msg) {
		if (messages == null) {
			return msg;
		}
		String message = (String) messages.get(msg);
		if (message == null) {
			return msg;
		}
		return message;
	}

	/**
	 * Get the formatted message
	 * 
	 * @param msg keyword for the message text in the resource bundle.
	 * @param arg Object to format with.
	 * 
	 * @return formatted message with inserted argument.
	 */
	public static String getString(String msg, Object arg) {
		return getString(msg, new Object[]{arg});
	}

	/**
	 * Get the formatted message
	 * 
	 * @param msg keyword for the message text in the resource bundle.
	 * @param arg int to format with.
	 * 
	 * @return formatted message with inserted argument.
	 */
	public static String getString(String msg, int arg) {
		// The int is passed as its decimal string, e.g. 5 as "5".
		return getString(msg, new Object[]{Integer.toString(arg)});
	}

	/**
	 * Get the formatted message
	 * 
	 * @param msg keyword for the message text in the resource bundle.
	 * @param arg char to format with.
	 * 
	 * @return formatted message with inserted argument.
	 */
	public static String getString(String msg, char arg) {
		return getString(msg, new Object[]{String.valueOf(arg)});
	}

	/**
	 * Get the formatted message
	 * 
	 * @param msg keyword for the message text in the resource bundle.
	 * @param arg1 Object to format with.
	 * @param arg2 Object to format with.
	 * 
	 * @return formatted message with inserted argument.
	 */
	public static String getString(String msg, Object arg1, Object arg2) {
		return getString(msg, new Object[]{arg1, arg2});
	}

	/**
	 * Get the formatted message
	 * 
	 * @param msg keyword for the message text in the resource bundle.
	 * @param arguments array of objects to format with.
	 * 
	 * @return formatted message with inserted arguments.
	 */
	public static String getString(String msg, Object[] arguments) {
		// A missing key is still passed through MsgHelp.format as the pattern, together with the
		// arguments.
		String cookedString = msg;
		if(messages != null) {
			cookedString = (String)messages.get(msg);
			if(cookedString == null) {
				cookedString = msg;
			}
		}
		return MsgHelp.format(cookedString, arguments);
	}
}
