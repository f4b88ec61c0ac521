package javax.microedition.global;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import java.util.Vector;

/**
 * The Formatter can be used to format numbers, date/times, and currencies to a certain locale.
 * 
 */
public final class Formatter {

	/**
	 * A constant indicating a short format for date only. 
	 */	
	public static final int DATE_SHORT		 			= 0;
	
	/**
	 * A constant indicating a long format for date only. 
	 */	
	public static final int DATE_LONG 					= 1;
	
	/**
	 * A constant indicating a short format for time only.
	 */	
	public static final int TIME_SHORT 					= 2;
	
	/**
	 * A constant indicating a long format for time only.
	 */	
	public static final int TIME_LONG  					= 3;
	
	/**
	 * A constant indicating a short format for date and time.
	 */	
	public static final int DATETIME_SHORT 				= 4;
	
	
	/**
	 * A constant indicating a long format for date and time.
	 */	
	public static final int DATETIME_LONG 				= 5;

	
	/**
	 * These are the six accepted styles, 0 to 5. formatDateTimeNative relies on odd values being
	 * the long ones.
	 */
	private static final int[] DATETIME_STYLES = {DATE_SHORT, DATE_LONG, TIME_SHORT, TIME_LONG, DATETIME_SHORT, DATETIME_LONG};

	
	private static final String PROPERTY_LOCALE = "microedition.locale";
	
	private String effectiveLocale;


	static {
		Util.loadLibraries();
	}
	
	/**
	 * Creates a Formatter object with the locale initially set to the value of the system locale
	 * as declared in system property "microedition.locale".
	 *
	 * @throws UnsupportedLocaleException If the system locale is not supported
	 * @throws IllegalArgumentException If the System locale specified in microedition.locale 
	 * property is not valid (well formed).
	 */
	public Formatter() throws UnsupportedLocaleException {
		this(System.getProperty(PROPERTY_LOCALE));
	}

	/**
	 * Creates a Formatter object. The locale is set to desired locale if supported.
	 * If the desired locale is null or empty, the null locale is used.
	 * The desired locale is well formed if it is of the format [a-z][a-z][-_][A-Z][A-Z]
	 * or of the format [a-z][a-z].
	 *  
	 * @param desiredLocale Desired locale
	 *
	 * @throws IllegalArgumentException When the desired locale is not well formed.
	 * @throws UnsupportedLocaleException When the desired locale is not supported by the
	 * underlying implementation.
	 *
	 */
	public Formatter(String desiredLocale) throws UnsupportedLocaleException{
		// Null or empty selects the null locale, whose output comes from FormatterNull and does
		// not depend on the platform locales.
		if(desiredLocale == null || desiredLocale.equals("")){
			effectiveLocale = null;
		} else{
			// The locale is stored in dash form, e.g. "fr_CA" as "fr-CA". Validity is checked on
			// the caller's string, which may use either separator.
			effectiveLocale = LocaleUtils.formatLocaleForMidp(desiredLocale);
			// Well-formedness is checked before support, so a malformed code gives
			// IllegalArgumentException and never UnsupportedLocaleException.
			if(LocaleUtils.isLocaleValid(desiredLocale)){
				if(!isLocaleSupported(desiredLocale)){
					throw new UnsupportedLocaleException();
				}
			} else{
				throw new IllegalArgumentException();
			}
		}
	}
	

	/**
	 * Gets the locale.
	 * The format of the locale tag is [a-z][a-z]-[A-Z][A-Z] or [a-z][a-z].
	 * For example - "fr-CA"
	 *
	 * @return The locale in use by this object, or null if it is the null locale.
	 */
	public String getLocale(){
		return effectiveLocale;
	}
	
	
	/**
	 * This is a lazily filled cache shared by all instances. getSupportedLocales hands out this
	 * array itself, and isLocaleSupported reads the same array.
	 */
	private static String[] supportedLocales = null;

	/**
	 * Static method to query the list of locales supported by the underlying implementation.
	 * The format of the locale tag is [a-z][a-z][-_][A-Z][A-Z] or [a-z][a-z].
	 * For example - "fr_CA".
	 * The returned array is not sorted in any specific order.
	 *
	 * @return The list of locales supported by the underlying implementation. An array of length zero
	 * is returned if there are no supported locales.
	 *
	 */
	public static String[] getSupportedLocales(){
		if(supportedLocales == null){
			Vector supportedLocalesNative = getSupportedLocalesNative();
			supportedLocales = new String[supportedLocalesNative.size()];
			supportedLocalesNative.copyInto(supportedLocales);
		}
		return supportedLocales;
	}
	
	private static boolean isLocaleSupported(String locale) {
		if(supportedLocales == null){
			supportedLocales = getSupportedLocales();
		}
		for(int i = 0; i < supportedLocales.length; i++){
			// localeEquals treats '_' and '-' alike, so "fr_CA" matches the listed "fr-CA".
			if(LocaleUtils.localeEquals(supportedLocales[i], locale)){
				return true;
			}
		}
		return false;
	}
	
	private static Vector getSupportedLocalesNative() {
		// The list holds "xx" or "xx-YY" codes, each once, with codes that do not pass
		// isLocaleValid left out.
		return LocaleUtils.toLocaleCodes(Locale.getAvailableLocales());
	}
	

	/**
	 * Formats a number into a currency.
	 * The format of the currency is such that it is easily readable by a single glance,
	 * For example: "$4.95"
	 * If the currency value is NaN, the symbol for not-a-number is used.
	 * If the system doesn't understand the currency value is 0, it is formatted accordingly.
	 * If the system doesn't understand the currency symbol or currency number pattern, the
	 * currency is displayed as a number using the pattern of the default locale.
	 *
	 * @return String representing an easily readable currency
	 * @param value currency value
	
	 */
	public String formatCurrency(double value) {
		// Non-finite values are answered before any locale is used, so every locale gives these
		// same words.
		if (Double.isNaN(value)) {
			return "NaN";
		} else if (Double.NEGATIVE_INFINITY == value) {
			return "-Infinity";
		} else if (Double.isInfinite(value)) {
			return "Infinity";			
		}
		if (getLocale() == null) {
			return FormatterNull.formatCurrency(value);
		}
		String result = formatCurrencyNative(getLocale(), value);		
		// A null result becomes the empty string, so callers never receive null.
		return result == null ? "" : result;
	}
	

	/**
	 * Formats a number into a currency.
	 * The format of the currency is such that it is easily readable by a single glance,
	 * For example: "$4.95"
	 * If the currency value is NaN, the symbol for not-a-number is used.
	 * If the currency value is 0, it is formatted accordingly.
	 * If system doesn't understand the currency symbol or can't format currency of given
	 * value, ISO 4217 3-letter code of the currency is used along with decimal value of
	 * the currency set using the Formatter's desired locale.
	 * If the Formatter's desired locale is also not supported,
	 * the Formatter uses the fall-back rules specified above.
	 *
	 * @param value The value of the currency to be formatted
	 * @param isoCode ISO 4217 3-letter code of the currency
	 *
	 * @return String representing an easily readable currency
	 */
	public String formatCurrency(double value, String isoCode) throws IllegalArgumentException, NullPointerException {

		// The ISO code is checked before the value, so even NaN with a bad code throws. The code
		// must be exactly three uppercase ASCII letters; "usd" is rejected.
		if(isoCode == null){
			throw new NullPointerException(Msg.getString("JSR238001"));
		} else if(!isValidCurrencyCode(isoCode)){
			throw new IllegalArgumentException(Msg.getString("JSR238002"));
		}
		if (Double.isNaN(value)) {
			return "NaN";
		} else if (Double.NEGATIVE_INFINITY == value) {
			return "-\u221e";
		} else if (Double.isInfinite(value)) {
			return "\u221e";			
		}
		if (getLocale() == null) {
			// In the null locale the code comes directly before the plain number: 4.95 and "USD"
			// give "USD4.95".
			return FormatterNull.formatCurrency(value, isoCode);
		}
		String result = formatCurrencyNative(getLocale(), value, isoCode);
		return result == null ? "" : result;
	}


	/**
	 * Formats a date and time based on the given style.
	 * The format of the date/time is such that it is easily readable by a single glance,
	 * For example: "2000-01-22 11:34:12"
	 * The format will always be the local time.
	 * The GregorianCalendar object must have a TimeZone set.
	 *
	 * @param dateTime Single struct that specifies date
	 * @return String representing easily readable date
	 * 
	 */
	public String formatDateTime(Calendar dateTime, int style) {
		if (dateTime == null) {				
			throw new NullPointerException();
		} else if (!isStyleValid(style)) {
			throw new IllegalArgumentException(Msg.getString("JSR238003"));
		}
		if (getLocale() == null) {
			// In the null locale short and long styles give the same text, e.g.
			// "2000-01-22T11:34:12" for both datetime styles.
			return FormatterNull.formatDateTime(dateTime, style);
		}
		String result = formatDateTimeNative(getLocale(), dateTime, style);
		return result == null ? "" : result;
	}
	
	
	
	private String formatDateTimeNative(String locale, Calendar dateTime, int style) {
		Locale javaLocale = LocaleUtils.toJavaLocale(locale);
		// The odd styles are the long ones.
		int length = (style % 2 == 1) ? DateFormat.LONG : DateFormat.SHORT;
		DateFormat format;
		if (style == DATE_SHORT || style == DATE_LONG) {
			format = DateFormat.getDateInstance(length, javaLocale);
		} else if (style == TIME_SHORT || style == TIME_LONG) {
			format = DateFormat.getTimeInstance(length, javaLocale);
		} else {
			// Datetime styles use the same length for the date part and the time part.
			format = DateFormat.getDateTimeInstance(length, length, javaLocale);
		}
		// The formatter takes the calendar's own time zone, so the output shows the calendar's
		// local time rather than the default zone.
		format.setTimeZone(dateTime.getTimeZone());
		return format.format(dateTime.getTime());
	}
	
	private boolean isStyleValid(int style) {
		for (int i = 0; i < DATETIME_STYLES.length; i++) {
			if (style == DATETIME_STYLES[i]) {
				return true;
			}
		}
		return false;
	}


/**
	 *  Returns the decimal as a String formatted according to the system's locale.
	 *  If this decimal value is unsupported for formatting in the system's locale,
	 *  Double.toString(number) is returned.
	 * <p>
	 *  The returned string is always of the format [-]?[0-9]+.[0-9]+.
	 * <p>
	 * The list below gives the approximate ranges of doubles that can be formatted 
	 * precisely by different locales:
	 * <p>
	 * en: <"32,767.000000", "-32,768.000000">                             <br>
	 * fr: <"32 767,000000", "-32 768,000000">                             <br>
	 * de: <"32.767,000000", "-32.768,000000">                             <br>
	 * zh: <"32,767.000000", "-32,768.000000">                             <br>
	 *
	 * @param number The double number to be formatted 
	 *
	 * @return String representing the formatted number
	 */
	public String formatNumber(double number) {
		if (getLocale() == null) {
			// In the null locale Double.toString is used, so very large or small values keep an
			// exponent, e.g. "1.0E10".
			return FormatterNull.formatNumber(number);
		}
		String result = formatNumberNative(getLocale(), number);
		return result == null ? "" : result;
	}

	

	/**
	 * Formats a valid double precision decimal value with a fraction digit.
	 * If this decimal value is unsupported for formatting in the system's default
	 * locale, the double value is formatted as a decimal string in the following 
	 * format without exponents:
	 * [-]<integer-part>[.<fraction-part>]
	 * The returned string is always of the format [-]?[0-9]+.[0-9]+.
	 * The number of fraction digits is the desired number of digits. Rounding up is 
	 * used if fraction digits are truncated. For positive whole numbers, the integer 
	 * representation is used and the fraction part is filled with zeros if needed. 
	 *
	 * @param number The double number to be formatted 
	 *
	 * @return String representing the formatted number
	 */
	public String formatNumber(double number, int digits) throws IllegalArgumentException{
		// Digits must be 1 to 15. This is checked first, so NaN with 0 digits still throws.
		if (digits < 1 || digits > 15) {
			throw new IllegalArgumentException(Msg.getString("JSR238004", digits));
		}
		// The null locale is chosen before the non-finite checks, so those checks apply only to
		// other locales.
		if (getLocale() == null) {
			return FormatterNull.formatNumber(number, digits);
		} else if (Double.isNaN(number)) {
			return "NaN";
		} else if (Double.NEGATIVE_INFINITY == number) {
			return "-\u221e";
		} else if (Double.isInfinite(number)) {
			return "\u221e";			
		}
		String result = formatNumberNative(getLocale(), number, digits);
		return result == null ? "" : result;
	}


	/**
	 * Formats a long value into a string.
	 * If this long value is unsupported for formatting in the system's default
	 * locale, the long value is formatted as a decimal string using the  format <integer-part>.
	 *
	 * @param number The long number to be formatted
	 *
	 * @return String representing the original number
	 *
	 */

	public String formatNumber(long number) {
		if (getLocale() == null) {
			return FormatterNull.formatNumber(number);
		}
		String result = formatNumberNative(getLocale(), number);
		return result == null ? "" : result;
	}

	

	/**
	 * Formats a float value into a percentage by first multiplying the value by 100.
	 * If this float value is unsupported for formatting in the system's default locale,
	 * the value is formatted as a decimal string using the format <integer-part>[.<fraction-
	 * part>]
	 *
	 * @param value The float value to be formatted
	 *
	 * @return String representing the original value
	 *
	 */

	public String formatPercentage(float value, int digits) throws IllegalArgumentException{
		if (digits < 1 || digits > 15) {
			throw new IllegalArgumentException(Msg.getString("JSR238004", digits));
		}
		
		if (getLocale() == null) {
			// The multiplication is done in float arithmetic before widening to double. For
			// example 0.5f becomes 50.0.
			return FormatterNull.formatPercentage(value * 100, digits);
		}
		String result = formatPercentageNative(getLocale(), value * 100, digits);
		return result == null ? "" : result;
	}



	/**
	 * Formats a long value into a percentage.
	 * If this int value is unsupported for formatting in the system's default
	 * locale, the value is formatted as a decimal string using the  format <integer-part>.
	 *
	 * @param number The number to be formatted
	 *
	 * @return String representing the original number
	 *
	 */
	
	public String formatPercentage(long number) {
		if (getLocale() == null) {
			// The long is taken as already being a percentage: 45 gives "45%".
			return FormatterNull.formatPercentage(number);
		}
		String result = formatPercentageNative(getLocale(), number);
		return result == null ? "" : result;
	}
	


	private String formatCurrencyNative(String locale,
			double value) {
		return NumberFormat.getCurrencyInstance(LocaleUtils.toJavaLocale(locale)).format(value);
	}
	
	private String formatCurrencyNative(String locale, double value,
			String isoCode) {
		Locale javaLocale = LocaleUtils.toJavaLocale(locale);
		NumberFormat format = NumberFormat.getCurrencyInstance(javaLocale);
		try {
			// Currency.getInstance throws IllegalArgumentException for a three-letter code it does
			// not know. The format keeps the locale's pattern but shows the given currency.
			format.setCurrency(Currency.getInstance(isoCode));
		} catch (IllegalArgumentException e) {
			// Unknown currency: the ISO code with the locale's decimal number.
			return new StringBuffer(isoCode).append(formatNumberNative(locale, value)).toString();
		}
		return format.format(value);
	}
	
	private String formatNumberNative(String locale, double number) {
		return NumberFormat.getNumberInstance(LocaleUtils.toJavaLocale(locale)).format(number);
	}
	
	private String formatNumberNative(String locale, double number,
			int digits) {
		// Going through Double.toString keeps the digits the user sees. 2.675 rounds to 2.68 here,
		// while new BigDecimal(2.675) holds 2.67499... and would give 2.67.
		return formatDecimal(NumberFormat.getNumberInstance(LocaleUtils.toJavaLocale(locale)),
				new BigDecimal(Double.toString(number)), digits);
	}
	
	private String formatNumberNative(String locale, long number) {
		return NumberFormat.getNumberInstance(LocaleUtils.toJavaLocale(locale)).format(number);
	}
	
	private String formatPercentageNative(String locale, double value, int digits) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			// A BigDecimal has no such value: the percent format writes the locale's symbol.
			return NumberFormat.getPercentInstance(LocaleUtils.toJavaLocale(locale)).format(value);
		}
		// The value is already multiplied by 100: undo it, as the percent format multiplies.
		return formatDecimal(NumberFormat.getPercentInstance(LocaleUtils.toJavaLocale(locale)),
				new BigDecimal(Double.toString(value)).movePointLeft(2), digits);
	}
	
	private String formatPercentageNative(String locale, long number) {
		// BigDecimal.valueOf(number, 2) is number / 100, and the percent format multiplies it
		// back. So 45 becomes 0.45 and is shown as 45%.
		return NumberFormat.getPercentInstance(LocaleUtils.toJavaLocale(locale)).format(BigDecimal.valueOf(number, 2));
	}

	/*
	 * Formats a decimal with exactly the given number of fraction digits,
	 * rounding half up as the null locale does.
	 */
	private static String formatDecimal(NumberFormat format, BigDecimal number, int digits) {
		// Minimum and maximum are both set, so the output always has exactly that many fraction
		// digits. With 3 digits, 1.5 gives "1.500" and 1.23456 gives "1.235".
		format.setMinimumFractionDigits(digits);
		format.setMaximumFractionDigits(digits);
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(number);
	}
	 

	/**
	 * 
	 * This methods is used for inserting the arguments passed to it as a string in the place 
	 * holders in the message pattern.
	 * 
	 * The place holder should be of the form {<index>}, where the index has one or two digits.
	 * It supports only string arguments. A "{{" in the pattern produces a single "{".
	 * 
	 * Example: If the input message pattern is: Your {0} for {1} is due.
	 * and the arguments are:  water bill, September 2004,
	 * 
	 * The formatted string will be - Your water bill for September 2004 is due.
	 * 
	 *
	 * @param messagePattern A string containing the placeholders for the arguments. Must not be null.
	 * @param arguments A string array containing the arguments to be used.
	 *
	 * @return formatted message with the place holders replaced by the respective arguments from the string array.
	 * 
	 * @exception NullPointerException when messagePattern or the arguments specified are null.
	 */
	public static String formatMessage(String messagePattern, String[] arguments) throws IllegalArgumentException, NullPointerException{
		StringBuffer resultString = new StringBuffer();
		// A null pattern or a null array throws NullPointerException before any output is built.
		if((arguments != null) && (messagePattern != null)){
			int end = messagePattern.length();
			int openIndex = messagePattern.indexOf('{');
			int position=0;
			while(position < end){
				if(openIndex != -1){
					resultString.append(messagePattern.substring(position,openIndex));
					position = openIndex;
					// "{{" yields a single "{", so "{{0}" gives "{0}".
					if(messagePattern.charAt(position + 1) == '{'){
						resultString.append('{');
						position = position + 2;
					} else{
						int closeIndex = messagePattern.indexOf('}', position+1);
						// A placeholder must be "{d}" or "{dd}", so the brace distance is 2 or 3.
						// A missing '}' gives a negative distance and is rejected.
						int length = closeIndex - openIndex;
						if(length != 2 && length != 3){
							throw new IllegalArgumentException(Msg.getString("JSR238005"));
						}
						// Integer.parseInt throws NumberFormatException, an
						// IllegalArgumentException, for non-digits such as "{a}".
						int index = Integer.parseInt(messagePattern.substring(openIndex + 1,closeIndex));
						// An index outside the array is rejected. This includes "{-1}", which
						// passes the length test.
						if(index < arguments.length && index >= 0){
							resultString.append(arguments[index]);
							position = closeIndex + 1;
						} else{
							throw new IllegalArgumentException();
						}
					}
				} else{
					resultString.append(messagePattern.substring(position));
					position = end;
				}
				// Searching resumes from position, so text already consumed by "{{" or a
				// placeholder is never read again. A lone '}' is copied as is.
				openIndex = messagePattern.indexOf('{', position);
			}
		} else{
			throw new NullPointerException();
		}
		return resultString.toString();
	}

	/**
	 * Only the form is checked here. Whether the currency exists is decided later by
	 * Currency.getInstance.
	 */
	private static boolean isValidCurrencyCode(String code) {
		if (code.length() != 3) {
			return false;		
		}
		for (int i = 0; i < code.length(); i++) {
			if (code.charAt(i) < 'A' || code.charAt(i) > 'Z') {
				return false;
			}		
		}
		return true;
	}


	/**
	 * These are the fixed, locale-independent forms used for the null locale: '.' as the decimal
	 * separator and no grouping.
	 */
	private static class FormatterNull {

		static String formatCurrency(double value) {
			return formatNumber(value);
		}

		static String formatCurrency(double value, String isoCode) {
			return new StringBuffer(isoCode).append(formatCurrency(value)).toString();
		}
			 
		static String formatDateTime(Calendar dateTime, int style) {
			StringBuffer date = new StringBuffer();
			StringBuffer time = new StringBuffer();
			if (style == Formatter.DATE_LONG || style == Formatter.DATETIME_LONG) {
				// Calendar.MONTH is zero-based, hence the +1 below. prePad only ever adds zeros,
				// so year 5 becomes "0005" while year 12345 keeps five digits.
				date.append(prePad(dateTime.get(Calendar.YEAR), 4));
				date.append('-');
				date.append(prePad(dateTime.get(Calendar.MONTH) + 1, 2));
				date.append('-');
				date.append(prePad(dateTime.get(Calendar.DATE), 2));
			} else if (style == Formatter.DATE_SHORT || style == Formatter.DATETIME_SHORT) {
				date.append(prePad(dateTime.get(Calendar.YEAR), 4));
				date.append('-');
				date.append(prePad(dateTime.get(Calendar.MONTH) + 1, 2));
				date.append('-');
				date.append(prePad(dateTime.get(Calendar.DATE), 2));		
			}

			if (style == Formatter.TIME_LONG || style == Formatter.DATETIME_LONG) {
				time.append(prePad(dateTime.get(Calendar.HOUR_OF_DAY), 2));
				time.append(':');
				time.append(prePad(dateTime.get(Calendar.MINUTE), 2));				
				time.append(':');
				time.append(prePad(dateTime.get(Calendar.SECOND), 2));				
			} else if (style == Formatter.TIME_SHORT || style == Formatter.DATETIME_SHORT) {
				time.append(prePad(dateTime.get(Calendar.HOUR_OF_DAY), 2));
				time.append(':');
				time.append(prePad(dateTime.get(Calendar.MINUTE), 2));				
				time.append(':');
				time.append(prePad(dateTime.get(Calendar.SECOND), 2));				
			}

			switch (style) {
			case Formatter.TIME_LONG:
			case Formatter.TIME_SHORT:
				return time.toString();
			case Formatter.DATE_LONG:
			case Formatter.DATE_SHORT:
				return date.toString();
			case Formatter.DATETIME_LONG:
			case Formatter.DATETIME_SHORT:
				return new StringBuffer(date.toString()).append("T").append(time.toString()).toString();
			default:
				throw new IllegalArgumentException(Msg.getString("JSR238003"));
			}

		}



		static String formatNumber(double number) {
				return Double.toString(number);			
		}

		
		/**
		 * formatNumber for arbitrary number of digits after decimal, written without exponent.
		 * Doesn't work for integer parts too large for a long.
		 */
		static String formatNumber(double number, int digits) {
			// The number is reworked as the text that Double.toString gives, so no binary rounding
			// enters. For example 1.0E-5 with 3 digits becomes integer "0" and fraction "000010",
			// giving "0.000". 1.2345E7 with 2 digits gives "12345000.00".
			String numberString = Double.toString(number);
			int exponentIndex = numberString.indexOf('E');
			boolean negative = false;
			int exponent;
			if (exponentIndex == -1) {
				exponent = 0;
			} else {
				exponent = Integer.parseInt(numberString.substring(exponentIndex + 1));
				numberString = numberString.substring(0, exponentIndex);
			}
			int dotIndex = numberString.indexOf('.');
			String integerPart;
			String fractionPart;
			if (dotIndex == -1) {
				integerPart = numberString;
				fractionPart = "";
			} else {
				integerPart = numberString.substring(0, dotIndex);
				fractionPart = numberString.substring(dotIndex + 1);
			}
			// The sign is taken off so that shifting and rounding work on the magnitude. It is
			// written back before the integer part.
			if (integerPart.charAt(0) == '-') {
				negative = true;
				integerPart = integerPart.substring(1);
			}
			// Move the decimal point according to the exponent
			if (exponent < 0) {
				int shift = Math.abs(exponent);
				if (shift < integerPart.length()) {
					fractionPart = new StringBuffer(integerPart.substring(integerPart.length() - shift)).append(fractionPart).toString();
					integerPart = integerPart.substring(0, integerPart.length() - shift - 1);
				} else {
					fractionPart = new StringBuffer(makeZeroString(shift - integerPart.length())).append(integerPart).append(fractionPart).toString();
					integerPart = "0";
				}
			} else if (exponent > 0) {
				if (exponent < fractionPart.length()) {
					integerPart = new StringBuffer(integerPart).append(fractionPart.substring(0, exponent)).toString();
					fractionPart = fractionPart.substring(exponent);
				} else {
					integerPart = new StringBuffer(integerPart).append(fractionPart).append(makeZeroString(exponent - fractionPart.length())).toString();
					fractionPart = "";
				}
			}
			// Pad or round the fraction part to the requested number of digits
			if (fractionPart.length() < digits) {
				fractionPart = new StringBuffer(fractionPart).append(makeZeroString(digits - fractionPart.length())).toString();
			} else if (fractionPart.length() > digits) {
				// Only the first dropped digit decides, which rounds half away from zero on the
				// magnitude. 2.675 with 2 digits gives "2.68". 0.995 with 2 digits carries into
				// the integer part and gives "1.00".
				if (fractionPart.charAt(digits) >= '5') {
					String roundedUp = Long.toString(Long.parseLong(fractionPart.substring(0, digits)) + 1L);
					if (fractionPart.charAt(0) == '0') {
						fractionPart = new StringBuffer(makeZeroString(digits - roundedUp.length())).append(roundedUp).toString();
					} else if (roundedUp.length() > digits) {
						integerPart = Long.toString(Long.parseLong(integerPart) + 1L);
						fractionPart = roundedUp.substring(1);
					} else {
						fractionPart = roundedUp;
					}
				} else {
					fractionPart = fractionPart.substring(0, digits);
				}
			}
			StringBuffer result = new StringBuffer();
			if (negative) {
				result.append('-');
			}
			result.append(integerPart);
			result.append('.');
			result.append(fractionPart);
			return result.toString();
		}


		/**
		 * A zero or negative length gives the empty string, because the loop does not run.
		 */
		static private String makeZeroString(int length) {
			StringBuffer zeros = new StringBuffer(length+1);
			for (int i = 0; i < length; i++) {
					zeros.append('0');
			}
			return zeros.toString();
		}


		static String formatNumber(long number) {
			return Long.toString(number);
		}

		
		
		static String formatPercentage(long value) {
			return new StringBuffer(Long.toString(value)).append('%').toString();
		}


		
		static String formatPercentage(double value, int digits) {
			return new StringBuffer(formatNumber(value, digits)).append('%').toString();
		}


		/**
		 * Values already at least length characters long are returned unchanged.
		 */
		private static String prePad(int value, int length) {
			StringBuffer string = new StringBuffer(Integer.toString(value));
			while (string.length() < length) {
				string.insert(0, '0');
			}
			return string.toString();
		}

	}//FormatterNull


}
