/*
 * Stand-in for the J9 VM's class com.ibm.oti.io.CharacterConverter, written
 * from its one caller (javax.microedition.global.ResourceManager) so that the
 * library builds and runs on a desktop JVM. It hands on to the JDK's charsets.
 */
package com.ibm.oti.io;

import java.nio.charset.Charset;

/**
 * Decodes bytes in a named encoding into characters.
 */
public final class CharacterConverter {

	private Charset charset;

	private CharacterConverter(Charset charset) {
		this.charset = charset;
	}

	/**
	 * Gets a converter for an encoding.
	 * 
	 * @param encoding
	 *            the encoding's name, for example "UTF8"
	 * @return the converter
	 */
	public static CharacterConverter getConverter(String encoding) {
		return new CharacterConverter(Charset.forName(encoding));
	}

	/**
	 * Decodes a part of a byte array.
	 * 
	 * @param bytes
	 *            the encoded bytes
	 * @param offset
	 *            where the part starts
	 * @param length
	 *            how many bytes the part has
	 * @return the decoded characters
	 */
	public char[] convert(byte[] bytes, int offset, int length) {
		return new String(bytes, offset, length, charset).toCharArray();
	}
}
