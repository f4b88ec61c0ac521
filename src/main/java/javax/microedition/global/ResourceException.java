package javax.microedition.global;

/**
 * Lightweight exception class to be thrown when something goes wrong
 * during attempt to use resource API.
 * 
 */
public final class ResourceException extends RuntimeException {

	/**
	 * Error code indicating an unknown error.
	 */
	public static final int UNKNOWN_ERROR = 0;

	/**
	 * Error code indicating that a particular resource was not found.
	 */
	public static final int RESOURCE_NOT_FOUND = 1;

	/**
	 * Error code indicating that the type of a resource was unexpected.
	 */
	public static final int WRONG_RESOURCE_TYPE = 2;

	/**
	 * Error code indicating that no resources were found for the given base name.
	 */
	public static final int NO_RESOURCES_FOR_BASE_NAME = 3;

	/**
	 * Error code indicating that no default locale could be found to be used as a fallback.
	 */
	public static final int NO_SYSTEM_DEFAULT_LOCALE = 4;

	/**
	 * Error code indicating that there is a problem with the data of the resource file.
	 */
	public static final int DATA_ERROR = 5;
	
	/**
	 * Error code indicating that an unknown resource type was encountered.
	 */
	public static final int UNKNOWN_RESOURCE_TYPE = 6;
	
	/**	
	 * Error code indicating that the .meta file specified could not be found.
	 */	
	public static final int METAFILE_NOT_FOUND = 7;



	private int code;

	/**
	 * These are all eight codes, 0 to 7. Order does not matter because the search is linear.
	 */
	private static int[] validCodes = {UNKNOWN_ERROR, RESOURCE_NOT_FOUND, UNKNOWN_RESOURCE_TYPE,
			NO_RESOURCES_FOR_BASE_NAME, NO_SYSTEM_DEFAULT_LOCALE, DATA_ERROR, METAFILE_NOT_FOUND,
			WRONG_RESOURCE_TYPE};

	/**
	 * Creates a ResourceException object.
	 *
	 * @param code Error code indicating type of error. One of the error codes
	 * defined in this class.
	 * @param message Message detailing error condition.
	 * @throws IllegalArgumentException if the error code is invalid.
	 */
	public ResourceException(int code, String message) throws IllegalArgumentException {

		// The check runs after super(message). Any code outside 0 to 7, such as 8 or -1, throws
		// IllegalArgumentException instead of creating the exception.
		super(message);

		boolean validCode = false;

		for (int i = 0; i < validCodes.length; i++) {
			if (code == validCodes[i]) {
				this.code = code;
				validCode = true;
				break;
			} 
		}
		if (!validCode) {
			throw new IllegalArgumentException(Msg.getString("JSR238006", code));
		}
	}


	/**
	 * Gets the error code of this Exception object.
	 *
	 * @return The error code.
	 */
	public int getErrorCode() {
		return code;
	} 


}
