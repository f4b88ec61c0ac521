/*
 * Checks that ResourceManager, Formatter and StringComparator take the microedition.locale system
 * property as their locale when given none. Without the property, the two formatting classes get a
 * null locale and the manager throws. The property is shared by the whole JVM, so each test's
 * change is undone after it runs.
 */
package javax.microedition.global;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * The default locale of each class is the system property microedition.locale.
 */
public class DefaultLocaleTest {

	/**
	 * Read when JUnit builds the test instance, which it does before each test, so it holds the
	 * value from before the test changed it.
	 */
	private final String saved = System.getProperty("microedition.locale");

	@After
	public void restoreTheProperty() {
		if (saved == null) {
			System.clearProperty("microedition.locale");
		} else {
			System.setProperty("microedition.locale", saved);
		}
	}

	@Test
	public void takesTheLocaleFromTheSystemProperty() {
		System.setProperty("microedition.locale", "fr-FR");
		assertEquals("fr-FR", ResourceManager.getManager("sample").getLocale());
		assertEquals("fr-FR", new Formatter().getLocale());
		assertEquals("fr-FR", new StringComparator().getLocale());
	}

	@Test
	public void fallsBackWhenThePropertyIsNotSet() {
		System.clearProperty("microedition.locale");
		assertNull(new Formatter().getLocale());
		assertNull(new StringComparator().getLocale());
		// The shared helper returns the thrown ResourceException's error code, so only the code is
		// compared and not the message.
		assertEquals(ResourceException.NO_SYSTEM_DEFAULT_LOCALE, ResourceManagerTest.code(() -> ResourceManager.getManager("sample")));
	}
}
