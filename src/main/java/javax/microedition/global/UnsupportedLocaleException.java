package javax.microedition.global;

/**
 * The exception thrown when the specified locale doesn't exist for the
 * specified resource.
 */
public final class UnsupportedLocaleException extends RuntimeException {

	/**
	 * Unchecked, so callers need not declare it. This form carries no message.
	 */
	public UnsupportedLocaleException() {
		super();
	}

	public UnsupportedLocaleException(String msg) {
		super(msg);
	}

}
