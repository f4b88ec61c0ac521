package javax.microedition.global;

import java.util.Vector;

// This class contains the meta information stored in the resource meta file.
class ResourceMetaInfo {

	private String[] supportedLocales;

	// Parses the space-separated list of locales stored in the meta file.
	public ResourceMetaInfo(String localeList) {
		Vector residentLocales = new Vector();
		int start = 0;
		// Splits at each single space. The token after the last space is handled below the loop.
		for (int i = 0; i < localeList.length(); i++) {
			if (localeList.charAt(i) == ' ') {
				addLocale(residentLocales, localeList.substring(start, i));
				start = i + 1;
			}
		}

		if (start < localeList.length() - 1) {
			addLocale(residentLocales, localeList.substring(start));
		}
		supportedLocales = new String[residentLocales.size()];
		residentLocales.copyInto(supportedLocales);
	}

	private static void addLocale(Vector residentLocales, String langCountry) {
		String loc;

		// Strip the quotes off the locale if present.
		if (langCountry.charAt(0) == '"') {
			if (langCountry.length() == 2)
				loc = "";
			else
				loc = langCountry.substring(1, langCountry.length() - 1);
		} else {
			loc = langCountry;
		}

		// Duplicates are found by exact string equality, not localeEquals, and make the whole meta
		// file a DATA_ERROR.
		if (residentLocales.contains(loc)) {
			throw new ResourceException(ResourceException.DATA_ERROR, Msg
					.getString("JSR238021"));
		}

		// Next, add the locale to the resident locale list.
		residentLocales.addElement(loc);
	}

	public String[] getLocales() {
		return supportedLocales;
	}

	public boolean isLocaleSupported(String locale) {
		for (int i = 0; i < supportedLocales.length; i++) {
			if (LocaleUtils.localeEquals(supportedLocales[i], locale)) {
				return true;
			}
		}
		return false;
	}
}
