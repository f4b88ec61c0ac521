/*
 * What an app does with the JSR 238 API. Its locale comes from the system
 * property microedition.locale, which a phone's VM sets; see the README for
 * the command that runs it.
 */
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.global.Formatter;
import javax.microedition.global.ResourceManager;
import javax.microedition.global.StringComparator;

/**
 * Shows the JSR 238 API on the device's locale in three steps: it reads resources of the "sample"
 * base name by numeric ID, formats numbers, currency, percentages, dates and a message template,
 * then sorts and compares accented strings by locale collation.
 */
public class Example {

	public static void main(String[] args) {
		ResourceManager resources = ResourceManager.getManager("sample");
		System.out.println("Resources in " + resources.getLocale() + ": " + resources.getString(1));
		System.out.println("From the device file: " + resources.getString(2));
		System.out.println("Binary resource: " + resources.getData(3).length + " bytes");

		Formatter formatter = new Formatter();
		System.out.println("Number: " + formatter.formatNumber(1234.5678, 2));
		System.out.println("Price: " + formatter.formatCurrency(4.95) + ", in pounds: " + formatter.formatCurrency(4.95, "GBP"));
		System.out.println("Share: " + formatter.formatPercentage(0.256f, 1));
		Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// clear() zeroes every field, including milliseconds, so the calendar holds exactly the
		// set time.
		date.clear();
		date.set(2004, Calendar.SEPTEMBER, 5, 14, 3, 9);
		System.out.println("Long: " + formatter.formatDateTime(date, Formatter.DATETIME_LONG));
		System.out.println("Short: " + formatter.formatDateTime(date, Formatter.DATETIME_SHORT));
		System.out.println(Formatter.formatMessage("Your {0} for {1} is due.", new String[] {"water bill", "September"}));

		StringComparator comparator = new StringComparator();
		String[] words = {"\u00e9t\u00e9", "Zoo", "eau", "\u00c9cole"};
		// The method reference makes Arrays.sort use the locale's collation order instead of
		// String's code-unit order.
		Arrays.sort(words, comparator::compare);
		System.out.println("Sorted: " + String.join(", ", words));
		// This two-argument equals is a collation check, not Object.equals, so its result depends
		// on the comparator's strength.
		System.out.println("cote equals C\u00f4t\u00e9: " + comparator.equals("cote", "C\u00f4t\u00e9"));

		try {
			// The lowercase code is expected to raise IllegalArgumentException, whose message is
			// printed.
			formatter.formatCurrency(1, "usd");
		} catch (IllegalArgumentException e) {
			System.out.println("Refused: " + e.getMessage());
		}
	}
}
