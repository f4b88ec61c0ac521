/*
 * Checks Formatter output in two settings. The empty locale reports a null locale and formats
 * plainly: ISO date-time and the currency code before the amount. The en-US and fr-FR locales
 * format with local symbols and grouping. It also covers locale-tag validation and placeholder
 * filling in formatMessage. Every date comes from one fixed Calendar, so the expected strings do
 * not depend on the clock.
 */
package javax.microedition.global;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class FormatterTest {

	@Test
	public void formatsPlainlyForTheNullLocale() {
		Formatter f = new Formatter("");
		assertNull(f.getLocale());
		// With 3 fraction digits, 0.00001 rounds down to 0.000 and 0.9996 rounds up to 1.000,
		// carrying into the integer part.
		assertEquals("0.000", f.formatNumber(1.0E-5, 3));
		assertEquals("1.000", f.formatNumber(0.9996, 3));
		assertEquals("EUR4.95", f.formatCurrency(4.95, "EUR"));
		assertEquals("25.6%", f.formatPercentage(0.256f, 1));
		assertEquals("2004-09-05T14:03:09", f.formatDateTime(septemberFifth(), Formatter.DATETIME_LONG));
		// Fraction digits must lie from 1 to 15; 16 is refused with exactly this message.
		assertEquals("The number of fraction digits must be from 1 to 15, not 16.",
				assertThrows(IllegalArgumentException.class, () -> f.formatNumber(1.0, 16)).getMessage());
		// The currency code is checked for case, so lowercase "eur" is refused.
		assertThrows(IllegalArgumentException.class, () -> f.formatCurrency(1.0, "eur"));
	}

	@Test
	public void formatsForALocale() {
		// The underscore form en_US is accepted and reported back in hyphenated form.
		Formatter f = new Formatter("en_US");
		assertEquals("en-US", f.getLocale());
		assertEquals("1,234.57", f.formatNumber(1234.5678, 2));
		assertEquals("1,234,567", f.formatNumber(1234567L));
		assertEquals("\u221e", f.formatNumber(Double.POSITIVE_INFINITY, 2));
		assertEquals("$4.95", f.formatCurrency(4.95));
		assertEquals("\u20ac4.95", f.formatCurrency(4.95, "EUR"));
		// A code with no known symbol is printed as itself in front of the amount.
		assertEquals("XYZ4.95", f.formatCurrency(4.95, "XYZ"));
		assertEquals("25.6%", f.formatPercentage(0.256f, 1));
		assertEquals("25%", f.formatPercentage(25L));
		assertEquals("\u221e%", f.formatPercentage(Float.POSITIVE_INFINITY, 1));
		assertEquals("September 5, 2004", f.formatDateTime(septemberFifth(), Formatter.DATE_LONG));
		// The replace turns a narrow no-break space before PM into a plain space, so either
		// spacing matches.
		assertEquals("2:03 PM", f.formatDateTime(septemberFifth(), Formatter.TIME_SHORT).replace('\u202f', ' '));
		// Only the ending is compared, so the test does not depend on which grouping character
		// comes before the thousands.
		assertTrue(new Formatter("fr-FR").formatNumber(1234.5678, 2).endsWith("234,57"));
	}

	@Test
	public void choosesOnlySupportedWellFormedLocales() {
		assertTrue(Arrays.asList(Formatter.getSupportedLocales()).contains("en-US"));
		assertThrows(UnsupportedLocaleException.class, () -> new Formatter("xx-XX"));
		// Tags need a lowercase language and an uppercase country, so these are malformed and give
		// IllegalArgumentException rather than UnsupportedLocaleException.
		assertThrows(IllegalArgumentException.class, () -> new Formatter("EN"));
		assertThrows(IllegalArgumentException.class, () -> new Formatter("en-us"));
	}

	@Test
	public void fillsMessagePlaceholders() {
		// "{{" yields a literal "{" while a lone "}" is kept; {1} and {0} pick arguments by index,
		// so their order in the pattern need not follow the array.
		assertEquals("Sam: your water bill is due {soon}",
				Formatter.formatMessage("{1}: your {0} is due {{soon}", new String[] {"water bill", "Sam"}));
		assertThrows(IllegalArgumentException.class, () -> Formatter.formatMessage("{100}", new String[] {"a"}));
		assertThrows(IllegalArgumentException.class, () -> Formatter.formatMessage("{2}", new String[] {"a"}));
	}

	/** 14:03:09 on 5 September 2004, in a time zone that the JVM's default is not likely to be. */
	private static Calendar septemberFifth() {
		// Clearing drops the current time's fields, milliseconds included, so only the fields set
		// next remain.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
		c.clear();
		c.set(2004, Calendar.SEPTEMBER, 5, 14, 3, 9);
		return c;
	}
}
