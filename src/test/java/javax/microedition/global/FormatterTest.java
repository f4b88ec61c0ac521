package javax.microedition.global;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class FormatterTest {

	@Test
	public void formatsPlainlyForTheNullLocale() {
		Formatter f = new Formatter("");
		assertNull(f.getLocale());
		assertEquals("0.000", f.formatNumber(1.0E-5, 3));
		assertEquals("1.000", f.formatNumber(0.9996, 3));
		assertEquals("EUR4.95", f.formatCurrency(4.95, "EUR"));
		assertEquals("25.6%", f.formatPercentage(0.256f, 1));
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+02:00"));
		c.clear();
		c.set(2004, Calendar.SEPTEMBER, 5, 14, 3, 9);
		assertEquals("2004-09-05T14:03:09", f.formatDateTime(c, Formatter.DATETIME_LONG));
		assertEquals("The number of fraction digits must be from 1 to 15, not 16.",
				assertThrows(IllegalArgumentException.class, () -> f.formatNumber(1.0, 16)).getMessage());
		assertThrows(IllegalArgumentException.class, () -> f.formatCurrency(1.0, "eur"));
	}

	@Test
	public void fillsMessagePlaceholders() {
		assertEquals("Sam: your water bill is due {soon}",
				Formatter.formatMessage("{1}: your {0} is due {{soon}", new String[] {"water bill", "Sam"}));
		assertThrows(IllegalArgumentException.class, () -> Formatter.formatMessage("{100}", new String[] {"a"}));
		assertThrows(IllegalArgumentException.class, () -> Formatter.formatMessage("{2}", new String[] {"a"}));
	}
}
