package javax.microedition.global;

import com.ibm.oti.io.CharacterConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * This class contains the code for reading localized resources.
 */
public class ResourceManager {

	private static final String PROPERTY_LOCALE = "microedition.locale";

	/**
	 * Locale independent resources.
	 */
	public static final String DEVICE = "";

	private String baseName;
	private String locale;

	private ResourceManager(String baseName, String locale) {
		this.baseName = baseName;
		this.locale = locale;
		// Runs at construction, so no manager whose locale chain is empty is ever handed out.
		checkResourceFiles();
	}

	/**
	 * Adds up the resource counts of the manager's locale and of every parent locale until
	 * getParentLocale returns null. A missing file for one locale is allowed; the manager is
	 * rejected only when the whole chain holds no resources.
	 */
	private void checkResourceFiles() {
		String loc = getLocale();
		int count = 0;
		do {
			ResourceFile file = getResourceFile(loc);

			if (file != null) {
				count += file.resourceCount();
			}

			loc = LocaleUtils.getParentLocale(loc);
		} while (loc != null);

		if (count == 0) {
			throw new ResourceException(ResourceException.NO_RESOURCES_FOR_BASE_NAME, Msg
					.getString("JSR238010", getBaseName()));
		}
	}

	public String getBaseName() {
		return baseName;
	}

	/**
	 * Returns byte array data with the specified resource ID.
	 * 
	 * @param resourceID
	 *            Resource ID
	 * @return A byte array containing the resource's data.
	 * @throws ResourceException
	 */
	public byte[] getData(int resourceID) throws ResourceException {
		// A string resource with this ID gives WRONG_RESOURCE_TYPE, not a conversion.
		Object o = getResource(resourceID);

		if (o instanceof byte[])
			return (byte[]) o;
		throw new ResourceException(ResourceException.WRONG_RESOURCE_TYPE, Msg
				.getString("JSR238011", resourceID));
	}

	/**
	 * Returns the language and country code for the language of the resources.
	 * 
	 * @return The language and country code.
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * Creates a <code>ResourceManager</code> for the specified base name. The
	 * locale is obtained from the <code>microedition.locale</code> system
	 * property.
	 * 
	 * @param baseName
	 *            The base name of the resource set.
	 * @return A ResourceManager instance supporting the locale specified by the
	 *         <code>microedition.locale</code> property.
	 * @throws ResourceException
	 *             If no resource files exist for this base name.
	 * @throws UnsupportedLocaleException
	 *             If the resource set does not support the device's locale.
	 */
	public static final ResourceManager getManager(String baseName)
			throws ResourceException, UnsupportedLocaleException {
		// An unset property gives a ResourceException here, not the NullPointerException the
		// two-argument overload would throw for a null locale.
		String locale = System.getProperty(PROPERTY_LOCALE);
		if (locale == null) {
			throw new ResourceException(ResourceException.NO_SYSTEM_DEFAULT_LOCALE, Msg
					.getString("JSR238012"));
		}
		return getManager(baseName, locale);
	}

	/**
	 * Creates a <code>ResourceManager</code> for the specified base name and
	 * locale.
	 * 
	 * @param baseName
	 *            The base name of the resource set.
	 * @param locale
	 *            The locale of the resources.
	 * @return A ResourceManager instance supporting the specified locale.
	 * @throws ResourceException
	 *             If no resource files exist for the specified base name.
	 * @throws UnsupportedLocaleException
	 *             If the resource set does not support the specified locale.
	 * @throws IllegalArgumentException
	 *             If <code>locale</code> is an invalid locale string.
	 * @throws NullPointerException
	 *             If <code>baseName</code> or <code>locale</code> is
	 *             <code> null</code>.
	 */
	public static final ResourceManager getManager(String baseName,
			String locale) throws ResourceException,
			UnsupportedLocaleException {
		if (baseName == null) {
			throw new NullPointerException(Msg
					.getString("JSR238013"));
		}
		if (locale == null)
			throw new NullPointerException(
					Msg.getString("JSR238014"));

		// The empty string passes whatever isLocaleValid says; it names the locale-independent
		// DEVICE resources.
		if (!LocaleUtils.isLocaleValid(locale) && !locale.equals("")) {
			throw new IllegalArgumentException(Msg.getString(
					"JSR238015", locale));
		}

		// Checked after the locale, so an invalid locale with an empty base name still gives
		// IllegalArgumentException. An empty base name is reported as an unsupported locale, not
		// as missing resources.
		if (baseName.equals("")) {
			throw new UnsupportedLocaleException(Msg.getString(
					"JSR238016", locale));
		}

		// Kept for the error message; locale is walked up to null below.
		String requestedLocale = locale;

		// A base name without a meta file throws METAFILE_NOT_FOUND from here, before any locale
		// is matched. The loop tries the exact locale first, then each parent. The manager keeps
		// the matched locale, formatted for MIDP, not the requested one.
		String[] supportedLocales = getSupportedLocales(baseName);
		do {
			for (int j = 0; j < supportedLocales.length; j++) {
				if (LocaleUtils.localeEquals(locale, supportedLocales[j])) {
					return new ResourceManager(baseName, LocaleUtils
							.formatLocaleForMidp(locale));
				}
			}
			// proceed to the next superior locale to see if this resource file
			// would satisfy.
			locale = LocaleUtils.getParentLocale(locale);
		} while (locale != null);

		throw new UnsupportedLocaleException(Msg.getString(
				"JSR238017", requestedLocale, baseName));
	}

	/**
	 * Creates a <code>ResourceManager</code> for the specified base name and an
	 * array of locale or locales. The first locale in the array that has an
	 * available resource will be used.
	 * 
	 * @param baseName
	 *            The base name of the resource set.
	 * @param locale
	 *            The locales to try, in order of preference.
	 * @return The ResourceManager with the first supported locale, based on the
	 *         defined order for the <em>locale</em> array.
	 * @throws ResourceException
	 *             If no resource files exist for the specified base name.
	 * @throws UnsupportedLocaleException
	 *             If the resource set does not support any of the locales.
	 */
	public static final ResourceManager getManager(String baseName,
			String[] locale) throws ResourceException,
			UnsupportedLocaleException {
		if (baseName == null) {
			throw new NullPointerException(Msg
					.getString("JSR238013"));
		}
		if (locale == null) {
			throw new NullPointerException(
					Msg.getString("JSR238014"));
		}
		if (baseName.equals("")) {
			throw new UnsupportedLocaleException(Msg.getString(
					"JSR238019", locale));
		}
		// An empty array is rejected before any element is looked at.
		if (locale.length == 0) {
			throw new IllegalArgumentException(Msg
					.getString("JSR23801a"));

		}
		// Every element is checked before any lookup. A null or invalid entry late in the array
		// throws even when an earlier entry would have matched.
		for (int i = 0; i < locale.length; i++) {
			if (locale[i] == null) {
				throw new NullPointerException(Msg
						.getString("JSR23801b"));
			}
			if (!LocaleUtils.isLocaleValid(locale[i])
					&& !locale[i].equals("")) {
				throw new IllegalArgumentException(Msg.getString(
						"JSR238015", locale[i]));
			}
		}

		String[] supportedLocales = getSupportedLocales(baseName);
		// Array order is the preference order. Unlike the single-locale overload, there is no
		// fallback to parent locales here.
		for (int i = 0; i < locale.length; i++) {
			for (int j = 0; j < supportedLocales.length; j++) {
				if (LocaleUtils.localeEquals(locale[i], supportedLocales[j])) {
					return new ResourceManager(baseName,
							LocaleUtils.formatLocaleForMidp(locale[i]));
				}
			}
		}
		throw new UnsupportedLocaleException(Msg
				.getString("JSR23801c"));

	}

	/**
	 * <p>
	 * Returns the resource associated with the specified ID.
	 * </p>
	 * 
	 * <p>
	 * Only string and byte data resources are supported. The resource is
	 * looked up in the manager's locale first and then in each parent locale.
	 * </p>
	 * 
	 * @param resourceID
	 *            Resource ID
	 * @return Resource with the specified ID.
	 * @throws ResourceException
	 *             If no resource exist with the specified ID.
	 * @throws IllegalArgumentException
	 *             If the resource ID is out of the accessible range.
	 */
	public Object getResource(int resourceID) throws ResourceException {
		// Checked first, so an out-of-range ID gives IllegalArgumentException rather than
		// RESOURCE_NOT_FOUND.
		if (!ResourceFile.isResourceIDInRange(resourceID)) {
			throw new IllegalArgumentException(Msg.getString(
					"JSR23801d", resourceID));
		}

		String loc = getLocale();

		Object o;
		// A missing file or a file without the ID moves on to the parent locale. Inside a
		// do-while, continue jumps to the loop condition, so the walk ends once the parent is
		// null. The first file holding the ID decides: an unknown type there throws rather than
		// falling back to a parent.
		do {
			ResourceFile file = getResourceFile(loc);
			if (file == null || !file.resourceExists(resourceID)) {
				loc = LocaleUtils.getParentLocale(loc);
				continue;
			}

			// At this point, the requested resource exists in the resource
			// file.
			byte b[] = file.getResource(resourceID);

			switch (file.getResourceType(resourceID)) {
			case ResourceFile.RESOURCETYPE_STRING:
				// String resource: decode the UTF-8 bytes.
				CharacterConverter converter = CharacterConverter
						.getConverter("UTF8");
				// Decoded as UTF-8 whatever the platform's default encoding is.
				o = new String(converter.convert(b, 0, b.length));
				break;
			case ResourceFile.RESOURCETYPE_BINARY:
				// Byte data resource.
				o = b;
				break;
			default:
				throw new ResourceException(
						ResourceException.UNKNOWN_RESOURCE_TYPE, Msg.getString(
								"JSR238008", file
										.getResourceType(resourceID)));
			}

			return o;
		} while (loc != null);
		throw new ResourceException(ResourceException.RESOURCE_NOT_FOUND, Msg
				.getString("JSR23801e", resourceID));

	}

	/**
	 * Returns a string with the specified resource ID.
	 * 
	 * @param resourceID
	 *            Resource ID
	 * @return String associated with the resource ID.
	 * @throws ResourceException
	 */
	public String getString(int resourceID) throws ResourceException {
		// A binary resource with this ID gives WRONG_RESOURCE_TYPE.
		Object o = getResource(resourceID);

		if (o instanceof String)
			return (String) o;
		throw new ResourceException(ResourceException.WRONG_RESOURCE_TYPE, Msg
				.getString("JSR23801f", resourceID));
	}

	/**
	 * Returns the list of locales supported by the given base name.
	 * 
	 * @return String array containing the list of supported locales.
	 */
	public static String[] getSupportedLocales(String baseName) {
		if (baseName == null) {
			throw new NullPointerException();
		}
		// An empty base name returns an empty array without reading any meta file.
		if ("".equals(baseName)) {
			return new String[0];
		}

		ResourceMetaInfo meta = getResourceMetaInfo(baseName);

		if (meta != null) {
			return meta.getLocales();
		} else {
			return new String[0];
		}
	}

	/**
	 * @param resourceID
	 *            .
	 * 
	 * @return Returns true if the resource ID is a valid one.
	 * 
	 * @throws IllegalArgumentException
	 *             If the resource ID is out of the accessible range.
	 * @see #getResource
	 */
	public boolean isValidResourceID(int resourceID) {
		// Repeated here so an out-of-range ID throws rather than returning false.
		if (!ResourceFile.isResourceIDInRange(resourceID)) {
			throw new IllegalArgumentException(Msg.getString(
					"JSR23801d", resourceID));
		}

		try {
			// Any ResourceException, including not found and unknown type, turns into false.
			return getResource(resourceID) != null;
		} catch (ResourceException re) {
			return false;
		}
	}

	/**
	 * <p>
	 * The caching of resources is not supported.
	 * </p>
	 * 
	 * @return Always returns <code>false</code>.
	 */
	public boolean isCaching() {
		return false;
	}

	// Loads the Resource MetaInfo file for the specified basename.
	private static ResourceMetaInfo getResourceMetaInfo(String baseName) {
		try {
			// For example, base name "app" reads "/global/_app". The file is read in 128-char
			// chunks until read returns -1, using the platform's default encoding.
			InputStream is = ResourceMetaInfo.class
					.getResourceAsStream("/global/_" + baseName);
			if (is == null) {
				throw new ResourceException(
						ResourceException.METAFILE_NOT_FOUND,
						Msg.getString("JSR238020", baseName));
			}
			Reader isr = new InputStreamReader(is);
			char metaInfoString[] = new char[128];
			StringBuffer sb = new StringBuffer();
			int read = 0;
			do {
				read = isr.read(metaInfoString);
				if (read > 0) {
					sb.append(metaInfoString, 0, read);
				}
			} while (read != -1);
			isr.close();
			return new ResourceMetaInfo(sb.toString());
		} catch (IOException e) {
			throw new ResourceException(ResourceException.METAFILE_NOT_FOUND, Msg
					.getString("JSR238020", baseName));
		}
	}

	// For the given locale, find the associated resource file. Return
	// null if the file cannot be found.
	private ResourceFile getResourceFile(String locale) {
		String name;

		// Form resource file name
		if (locale.equals(DEVICE)) {
			// The DEVICE locale maps to "/global/app.res" for base name "app"; locale "en" maps to
			// "/global/en/app.res".
			name = "/global/" + getBaseName() + ".res";
		} else {
			name = "/global/" + locale + '/' + getBaseName() + ".res";
		}

		// Check that the resource file exists.
		try {
			// Opened only to test that the file exists, then closed at once;
			// ResourceFile.getResourceFile does the real load. An I/O error counts as a missing
			// file.
			InputStream is = getClass().getResourceAsStream(name);
			if (is == null)
				return null;
			else {
				is.close();
			}
		} catch (IOException e) {
			return null;
		}

		return ResourceFile.getResourceFile(name);
	}
}
