/*
 * Reads the sample resource set through ResourceManager. It checks locale resolution with fallback
 * to parent locales, string and binary resources fetched by id, and error codes and messages. It
 * also reads through streams that hand over one byte per call. The code helper is shared with
 * DefaultLocaleTest to pull a ResourceException's error code.
 */
package javax.microedition.global;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Reads the sample resource set in example/global.
 */
public class ResourceManagerTest {

	@Test
	public void readsTheLocaleFileThenItsParents() {
		// fr_FR resolves to fr-FR; the English text expected for id 2 has to come from a parent
		// file rather than the French one.
		ResourceManager fr = ResourceManager.getManager("sample", "fr_FR");
		assertEquals("fr-FR", fr.getLocale());
		assertEquals("Bonjour \u00e0 tous, \u00e7a va ?", fr.getString(1));
		assertEquals("Sample resource set", fr.getString(2));
		assertArrayEquals(new byte[] {(byte) 0xca, (byte) 0xfe, (byte) 0xba, (byte) 0xbe, 0, 1}, fr.getData(3));
		assertTrue(fr.isValidResourceID(2));
		assertFalse(fr.isValidResourceID(99));

		// en-US is not among the supported locales, so the manager settles on its parent en and
		// reports that as its locale.
		ResourceManager en = ResourceManager.getManager("sample", "en-US");
		assertEquals("en", en.getLocale());
		assertEquals("Hello, world", en.getString(1));
		// With a list, the first supported entry wins: de-DE is passed over for fr-FR.
		assertEquals("fr-FR", ResourceManager.getManager("sample", new String[] {"de-DE", "fr-FR"}).getLocale());
		// The empty locale is listed first, ahead of en and fr-FR.
		assertEquals(Arrays.asList("", "en", "fr-FR"), Arrays.asList(ResourceManager.getSupportedLocales("sample")));
	}

	@Test
	public void reportsErrorsWithCodesAndMessages() {
		// In the empty-locale file id 3 holds data and id 1 a string, so asking for the other type
		// gives WRONG_RESOURCE_TYPE.
		ResourceManager device = ResourceManager.getManager("sample", "");
		assertEquals(ResourceException.WRONG_RESOURCE_TYPE, code(() -> device.getString(3)));
		assertEquals(ResourceException.WRONG_RESOURCE_TYPE, code(() -> device.getData(1)));
		assertEquals(ResourceException.RESOURCE_NOT_FOUND, code(() -> device.getResource(99)));
		ResourceException e = assertThrows(ResourceException.class, () -> ResourceManager.getManager("nosuch", "en"));
		assertEquals(ResourceException.METAFILE_NOT_FOUND, e.getErrorCode());
		assertEquals("No meta file for base name nosuch.", e.getMessage());
		assertThrows(IllegalArgumentException.class, () -> ResourceManager.getManager("sample", "EN"));
		// When no listed locale is supported, UnsupportedLocaleException is thrown instead of
		// falling back to the empty locale.
		assertThrows(UnsupportedLocaleException.class, () -> ResourceManager.getManager("sample", new String[] {"de-DE"}));
	}

	/** A stream may skip and read fewer bytes than asked: these give one at a time. */
	@Test
	public void readsStreamsThatGiveOneByteAtATime() throws Exception {
		// A loader over the same class-path entries with no parent loads its own copy of
		// ResourceManager, so that copy reads through the wrapped streams.
		String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[path.length];
		for (int i = 0; i < path.length; i++) {
			urls[i] = new File(path[i]).toURI().toURL();
		}
		ClassLoader oneByteAtATime = new URLClassLoader(urls, null) {
			@Override
			public InputStream getResourceAsStream(String name) {
				InputStream in = super.getResourceAsStream(name);
				return in == null ? null : new FilterInputStream(in) {
					@Override
					public int read(byte[] b, int off, int len) throws IOException {
						// Reads and skips are capped at one byte and available reports zero, so
						// the reader must loop until it has every byte it needs.
						return super.read(b, off, Math.min(len, 1));
					}
					@Override
					public long skip(long n) throws IOException {
						return super.skip(Math.min(n, 1));
					}
					@Override
					public int available() {
						return 0;
					}
				};
			}
		};
		// Reflection is needed because the class from the other loader is a distinct type and
		// cannot be cast to the test's ResourceManager.
		Object fr = Class.forName(ResourceManager.class.getName(), true, oneByteAtATime)
				.getMethod("getManager", String.class, String.class).invoke(null, "sample", "fr-FR");
		assertEquals("Bonjour \u00e0 tous, \u00e7a va ?", fr.getClass().getMethod("getString", int.class).invoke(fr, 1));
	}

	/**
	 * Fails the test unless the call throws ResourceException, and returns that exception's error
	 * code.
	 */
	static int code(ThrowingRunnable call) {
		return assertThrows(ResourceException.class, call).getErrorCode();
	}
}
