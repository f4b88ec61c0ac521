package javax.microedition.global;

import java.text.Collator;
import java.util.Vector;

/**
 * A <code>StringComparator</code> object is used for comparing strings. The
 * default comparison is done on the locale given by the
 * <code>microedition.locale</code> system property, at <code>LEVEL1</code>.
 */
public final class StringComparator {

	private String locale;
	private int level;

	/**
	 * Filled on the first call to getSupportedLocales, shared by all instances and never
	 * refreshed.
	 */
	private static String[] supportedLocales;

	/**
	 * Collation strength for fewest differences. Comparisons will differ nearly
	 * on the alphabetic order of words by ignoring case and diacritics.
	 */
	public static final int LEVEL1 = 1; // fewest
	/**
	 * Collation strength for secondly fewest differences. Comparisons will
	 * differ nearly on diacritics, with punctuation ignored.
	 */
	public static final int LEVEL2 = 2;
	/**
	 * Collation strength for largest number of differences. Comparisons will
	 * differ nearly on case sensitivity with punctuation ignored.
	 */
	public static final int LEVEL3 = 3;
	/**
	 * Collation strength for the exact comparison of strings. No difference
	 * between strings are ignored.
	 */
	public static final int IDENTICAL = 15;


	/**
	 * The supported collation strength levels.
	 */
	private static int LEVELS[] = { IDENTICAL, LEVEL1, LEVEL2, LEVEL3 };

	private static final String PROPERTY_LOCALE = "microedition.locale";

	/**
	 * Default constructor</br> Creates a comparator with the locale set by the
	 * system property <code>microedition.locale</code> at <code>LEVEL1</code>.
	 */
	public StringComparator() {
		// If the property is unset, null is passed on, and the comparator falls back to plain
		// String comparison instead of throwing.
		this(System.getProperty(PROPERTY_LOCALE)); // get from System by default
	}

	/**
	 * Creates a comparator with the specified locale at <code>LEVEL1</code>.
	 * 
	 * @param locale
	 *            The locale to be used to sort the strings.
	 * @throws IllegalArgumentException
	 *             If ever <code>locale</code> is an invalid locale string.
	 * @throws UnsupportedLocaleException
	 *             If <code>StringComparator</code> does not support the
	 *             <code>locale</code>.
	 */
	public StringComparator(String locale) {
		this(locale, LEVEL1);
	}

	/**
	 * Constructor provides control of the comparable types. Creates a
	 * comparator with the specified locale or null and. the level.
	 * 
	 * @param locale
	 *            The locale to be used to sort the strings. If <code>locale</code>
	 *            is null or empty, strings are compared with
	 *            <code>String.compareTo</code>.
	 * @param level
	 *            The collation strength to be used to compare the strings.
	 * @throws IllegalArgumentException
	 *             If <code>level</code> is not one of the supported levels, or
	 *             <code>locale</code> is an invalid locale string.
	 * @throws UnsupportedLocaleException
	 *             If <code>StringComparator</code> does not support the
	 *             <code>locale</code>.
	 */
	public StringComparator(String locale, int level) {
		// The level is checked before the locale, so a bad level is reported even when the locale
		// is also bad.
		if (!isLevelValid(level)) {
			throw new IllegalArgumentException(Msg.getString(
					"JSR238022", level));
		}
		// The empty string is treated like null: it skips the validity and support checks and
		// selects plain String comparison.
		if ("".equals(locale))
			locale = null; // special empty string
		if (locale != null) {
			if (!LocaleUtils.isLocaleValid(locale)) {
				throw new IllegalArgumentException(Msg.getString(
						"JSR238015", locale));
			}
			// Supported means matching, by LocaleUtils.localeEquals, one of the locales that
			// Collator reports as available.
			if (!isLocaleSupported(locale)) {
				throw new UnsupportedLocaleException();
			}
		}
		this.locale = locale;
		this.level = level;
	}

	/**
	 * Compares two strings, the strings are broken up into elements and each
	 * element of the <code>string1</code> is compared with the corresponding
	 * element of <code>string2</code> yielding the strings are equivalant,
	 * <code>string1</code> is less than <code>string2</code> or
	 * <code>string1</code> is greater <code>string2</code>.
	 * 
	 * @param string1
	 *            The first string to be compared.
	 * @param string2
	 *            The second string to be compared.
	 * @return a value of zero when the two string operands contain equivalent
	 *         sequences of elements. Less than zero when the first string
	 *         operand is less than the second. Greater than zero when the first
	 *         string operand is greater than the second.
	 * @throws NullPointerException
	 *             If <code>string1</code> or <code>string2<code> is null.
	 */

	public int compare(String string1, String string2) {
		if (string1 == null || string2 == null)
			throw new NullPointerException();
		// With no locale, ordering is by UTF-16 code units and is case-sensitive; the level is
		// ignored.
		if (getLocale() == null)
			return string1.compareTo(string2); // plain String comparison
		return compareImpl(getLocale(), getLevel(), string1, string2);
	}

	/**
	 * Native locale-sensitive comparison at the given level.
	 */
	private int compareImpl(String locale, int level, String string1,
			String string2) {
		return getCollator(locale, level).compare(string1, string2);
	}

	/**
	 * Compares string equality of <code>string1</code> and <code>string2</code>
	 * respecting the comparator's locale and its collation strength level.
	 * 
	 * @param string1
	 *            A String object to compare.
	 * @param string2
	 *            A String object to compare.
	 * @return <code>true</code> if the strings are equal at the comparator's
	 *         locale and level, <code>false</code> otherwise.
	 * @throws NullPointerException
	 *             If <code>string1</code> or <code>string2<code> is null.
	 */
	public boolean equals(String string1, String string2) {
		if (string1 == null || string2 == null)
			throw new NullPointerException();
		// With no locale, this is exact String.equals; the level is ignored.
		if (getLocale() == null)
			return string1.equals(string2);
		return equalsImpl(getLocale(), getLevel(), string1, string2);
	}

	/*
	 * Native locale-sensitive equality check at the given level.
	 */
	private boolean equalsImpl(String locale, int level, String string1,
			String string2) {
		return getCollator(locale, level).equals(string1, string2);
	}

	/*
	 * Gets the locale's collator at the strength of the collation level.
	 */
	private static Collator getCollator(String locale, int level) {
		// Collator.getInstance returns a new instance, so setting the strength here affects only
		// this call.
		Collator collator = Collator.getInstance(LocaleUtils.toJavaLocale(locale));
		switch (level) {
		case LEVEL1:
			collator.setStrength(Collator.PRIMARY);
			break;
		case LEVEL2:
			collator.setStrength(Collator.SECONDARY);
			break;
		case LEVEL3:
			collator.setStrength(Collator.TERTIARY);
			break;
		// Only IDENTICAL reaches this branch, because the constructor rejects any level outside
		// LEVELS.
		default:
			collator.setStrength(Collator.IDENTICAL);
		}
		return collator;
	}

	/**
	 * Returns the current collation strength level for the
	 * <code>StringComparator</code>.
	 * 
	 * @return The current collation strength level.
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Returns the current locale setting for the <code>StringComparator</code>.
	 * 
	 * @return The current locale or <code>null</code> if no locale is used.
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * Returns the list of resident locale supported by the
	 * <code>StringComparator</code>. The list is fetched once and cached.
	 * 
	 * @return String array containing the list of resident locale.
	 */
	public static String[] getSupportedLocales() {
		if (supportedLocales == null) {
			Vector v = getSupportedLocalesImpl();
			supportedLocales = new String[v.size()];
			v.copyInto(supportedLocales);
		}
		return supportedLocales;
	}

	private static Vector getSupportedLocalesImpl() {
		return LocaleUtils.toLocaleCodes(Collator.getAvailableLocales());
	}

	/*
	 * Checks if the supplied level is one of the valid set of levels supported
	 * by this comparator.
	 */
	private boolean isLevelValid(int level) {
		for (int i = 0; i < LEVELS.length; i++) {
			if (LEVELS[i] == level)
				return true;
		}
		return false;
	}

	/*
	 * Checks if the supplied locale is one of the supported locales.
	 */
	private boolean isLocaleSupported(String locale) {
		String[] locales = getSupportedLocales();
		for (int i = 0; i < locales.length; i++) {
			if (LocaleUtils.localeEquals(locales[i], locale))
				return true;
		}
		return false;
	}

	static {
		// Runs once at class initialization. A load failure is printed and swallowed, so
		// initialization itself does not fail.
		Util.loadLibraries();
	}
}
