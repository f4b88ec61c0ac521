package javax.microedition.global;

import java.util.Locale;
import java.util.Vector;

/*
 * Utilities for manipulation and checking of locale codes.
 */
class LocaleUtils {

	static boolean isLocaleValid(String locString){
		if(locString.length() == 0){
			return false;
		}
		if(locString.length() >= 1){
			// If there is only one letter in the language code field.
			if(locString.length() < 2){
				return false;
			}
			String languageLetters = locString.substring(0,2);
			if(!isAlphaLetter(languageLetters.charAt(0))){
				return false;
			}
			if(!isAlphaLetter(languageLetters.charAt(1))){
				return false;
			}
			// The language must be lowercase and the country, below, uppercase ASCII: "EN" and
			// "en-us" are both invalid.
			if(!languageLetters.toLowerCase().equals(languageLetters)){
				return false;
			}
		}

		if(locString.length() >= 3){
			// If the COUNTRY field is incomplete
			if(locString.length() < 5){
				return false;
			}
			String countryLetters = locString.substring(3,5);
			if(!isAlphaLetter(countryLetters.charAt(0))){
				return false;
			}
			if(!isAlphaLetter(countryLetters.charAt(1))){
				return false;
			}

			String middleChar = locString.substring(2,3);
			if(!(middleChar.equals("_") || middleChar.equals("-"))){
				return false;
			}

			if(!countryLetters.toUpperCase().equals(countryLetters)){
				return false;
			}
		}
		return true;
	}

	/**
	 * Gets the parent locale of this locale by removing the part after the last
	 * separator ("-" or "_"), for example "fr_CA" for "fr_CA_someVariant".
	 * Returns the empty string if the locale has no separator, and null if the
	 * locale is the empty string.
	 */
	static String getParentLocale(String currentLocale){
		if("".equals(currentLocale)){
			return null;
		}

		int dashIndex = currentLocale.lastIndexOf('-');
		int underscoreIndex = currentLocale.lastIndexOf('_');
		int index;
		if(dashIndex == -1 && underscoreIndex == -1){
			return "";
		}
	   
		// With mixed separators the later one wins, so "fr-CA_v" gives "fr-CA".
		index = (dashIndex > underscoreIndex ? dashIndex: underscoreIndex);
		return currentLocale.substring(0,index);
	}


	static boolean localeEquals(String loc1, String loc2) {

		if(loc1 == null || loc2 == null){
			return false;
		}
		if(loc1.equals(loc2)){
			return true;
		}
		// Separators are compared as equal, but case is not folded: "fr-ca" does not equal
		// "fr-CA".
		if(((loc2.replace('_','-')).equals(loc1.replace('_','-')))){
			return true;
		}
		return false;
	}


	/**
	 * Only ASCII letters count; accented letters are rejected.
	 */
	static boolean isAlphaLetter(char ch) {
		if (ch >= 'A' && ch <= 'Z') {
		  return true;
		}
		if (ch >= 'a' && ch <= 'z') {
		  return true;
		}
		return false;
	 }


	/*
	 * Converts the locale code from java standard format (which uses an underscore
	 * character ("_")) to the midp standard (which uses a dash character ("-").
	 */
	static String formatLocaleForMidp(String javaLocale) {
		return javaLocale.replace('_', '-');
	}


	/*
	 * Converts a valid locale code ("xx", "xx-YY" or "xx_YY") into a Java locale.
	 */
	static Locale toJavaLocale(String locale) {
		// This relies on a valid code. Length 2 is a language alone, and length 5 takes characters
		// 0-1 and 3-4 whatever the separator.
		if (locale.length() < 5) {
			return new Locale(locale);
		}
		return new Locale(locale.substring(0, 2), locale.substring(3, 5));
	}


	/*
	 * Lists the midp codes ("xx" or "xx-YY") of the Java locales, leaving out
	 * those that are not valid locale codes, each code once.
	 */
	static Vector toLocaleCodes(Locale[] locales) {
		Vector codes = new Vector();
		for (int i = 0; i < locales.length; i++) {
			String code = locales[i].getLanguage();
			// A variant is dropped, so "en_US_x" gives "en-US", which the contains check keeps
			// once. Three-letter languages fail isLocaleValid and are left out.
			if (locales[i].getCountry().length() > 0) {
				code = code + '-' + locales[i].getCountry();
			}
			if (isLocaleValid(code) && !codes.contains(code)) {
				codes.addElement(code);
			}
		}
		return codes;
	}


}
