/*
 * Checks how strictly StringComparator matches strings. The default level ignores both accents and
 * case, LEVEL2 tells accents apart but not case, and LEVEL3 tells case apart. An empty or null
 * locale compares by plain character order. Bad levels and malformed or unknown locales are
 * refused.
 */
package javax.microedition.global;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class StringComparatorTest {

	private static final String COTE = "C\u00f4t\u00e9";

	@Test
	public void comparesAtTheCollationLevels() {
		assertTrue(new StringComparator("fr-FR").equals("cote", COTE));
		assertFalse(new StringComparator("fr_FR", StringComparator.LEVEL2).equals("cote", COTE));
		assertTrue(new StringComparator("fr-FR", StringComparator.LEVEL2).equals("a", "A"));
		assertFalse(new StringComparator("fr-FR", StringComparator.LEVEL3).equals("a", "A"));
		// Under fr-FR, "é" sorts with "e", so "été" comes before "ferme".
		assertTrue(new StringComparator("fr-FR").compare("\u00e9t\u00e9", "ferme") < 0);
	}

	@Test
	public void comparesPlainlyForTheNullLocale() {
		// Without a locale, "é" (U+00E9) follows "f" (U+0066) in code order, so "été" sorts after
		// "ferme".
		assertTrue(new StringComparator("", StringComparator.LEVEL1).compare("\u00e9t\u00e9", "ferme") > 0);
		assertFalse(new StringComparator(null).equals("a", "A"));
	}

	@Test
	public void refusesUnknownLevelsAndLocales() {
		assertTrue(Arrays.asList(StringComparator.getSupportedLocales()).contains("fr-FR"));
		// Only the named levels are accepted, and 4 is refused.
		assertThrows(IllegalArgumentException.class, () -> new StringComparator("fr-FR", 4));
		assertThrows(IllegalArgumentException.class, () -> new StringComparator("fr-fr"));
		assertThrows(UnsupportedLocaleException.class, () -> new StringComparator("xx-XX"));
	}
}
