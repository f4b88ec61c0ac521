package javax.microedition.global;

import com.ibm.oti.vm.VM;

import java.io.IOException;

/**
 * Class containing some utility methods used in several classes.
 */
class Util {

	/**
	 * Creates a single integer from the bytes in a byte array. The order of the
	 * bytes are assumed to be MSB first
	 * <p>
	 * The index defines the most significant byte, and the length defines the
	 * number of bytes
	 * </p>
	 * <p>
	 * For example, <CODE>byteArrayToInt({0xFF, 0xFF, 0, 0x42}, 0, 4)) ==
	 * 0xFFFF0042</CODE> and 
	 * <CODE> byteArrayToInt({0xFF, 0xFF, 0, 0x42}, 1, 2)) == 0xFF00 </CODE>
	 * </p>
	 * 
	 * @param array
	 *            the byte array
	 * @param index
	 *            where in the byte array the int starts.
	 * @param length
	 *            the number of bytes used to generate the int. Must be no more
	 *            than 4 for 32 bit machines.
	 * @return the int representation of the bytes
	 */
	public static int byteArrayToInt(byte array[], int index, int length) {
		// Rejects a range that runs past the end of the array before reading anything.
		if (length + index > array.length) {
			throw new IllegalArgumentException(
					"The byte array is too short for the requested length and start position");
		}
		int i = 0;
		// Big-endian: {0x01, 0x02} gives 1*256+2 = 258. The 0xff mask keeps each byte unsigned.
		// Four bytes with the top bit set wrap to a negative int, and bytes beyond four push the
		// earliest ones out.
		for (int j = index; length > 0; length--, j++)
			i = (i * 256) + (array[j] & 0xff);
		return i;

	}

	/**
	 * Creates a single integer from all the bytes in a byte array. The order of
	 * the bytes are assumed to be MSB first
	 * 
	 * @param array
	 *            the byte array
	 * @return the int representation of the bytes
	 */
	public static int byteArrayToInt(byte array[]) {
		// For arrays longer than four bytes, only the last four bytes survive in the result.
		return byteArrayToInt(array, 0, array.length);
	}

	/**
	 * Compare two byte arrays.
	 * 
	 * @param a1
	 *            the first array to compare
	 * @param a2
	 *            the second array to compare
	 * @return true is the two arrays contains the same bytes in the same order,
	 *         false otherwise
	 */
	public static boolean byteArrayEquals(byte[] a1, byte[] a2) {
		if (a1.length != a2.length) {
			return false;
		}
		for (int i = 0; i < a1.length; i++) {
			if (a1[i] != a2[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Compares a part of <CODE>a1</CODE>, starting at <CODE>a1offset</CODE>,
	 * with all of <CODE>a2</CODE>.
	 * 
	 * @param a1
	 *            the first array to compare
	 * @param a2
	 *            the second array to compare
	 * @param a1offset
	 *            the start offset for the comparisons
	 * @return true is the corresponding parts of <CODE>a1</CODE> is equal to all
	 *         of <CODE>a2</CODE>.
	 */
	public static boolean byteArrayEquals(byte[] a1, byte[] a2, int a1offset) {
		// Returns false instead of throwing when a2 does not fit after the offset. An empty a2
		// matches at any offset up to a1.length.
		if ((a1.length) < (a2.length + a1offset)) {
			return false;
		}
		for (int i = 0; i < a2.length; i++) {
			if (a1[i + a1offset] != a2[i]) {
				return false;
			}
		}
		return true;
	}


	public static void loadLibraries() {
		try {
			// A failure is only printed; the caller continues as if loading had succeeded.
			VM.loadLibrary("jsr238");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


}
