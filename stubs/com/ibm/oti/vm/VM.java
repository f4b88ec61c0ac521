/*
 * Stand-in for the J9 VM's class com.ibm.oti.vm.VM, written from its one
 * caller (javax.microedition.global.Util) so that the library builds and runs
 * on a desktop JVM. Only the member that the library calls is here.
 */
package com.ibm.oti.vm;

import java.io.IOException;

/**
 * Stands in for the VM services of the J9 VM.
 */
public final class VM {

	private VM() {
	}

	/**
	 * On the J9 VM this loads a native library. On this JVM the library's
	 * native methods are Java methods, so there is nothing to load and this
	 * returns.
	 * 
	 * @param libName
	 *            the name of the library
	 * @throws IOException
	 *             never here
	 */
	public static void loadLibrary(String libName) throws IOException {
	}
}
