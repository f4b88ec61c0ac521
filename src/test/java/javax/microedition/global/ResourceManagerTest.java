package javax.microedition.global;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Reads the sample resource set in example/global.
 */
public class ResourceManagerTest {

	@Test
	public void readsTheLocaleFileThenItsParents() {
		ResourceManager fr = ResourceManager.getManager("sample", "fr_FR");
		assertEquals("fr-FR", fr.getLocale());
		assertEquals("Bonjour \u00e0 tous, \u00e7a va ?", fr.getString(1));
		assertEquals("Sample resource set", fr.getString(2));
		assertArrayEquals(new byte[] {(byte) 0xca, (byte) 0xfe, (byte) 0xba, (byte) 0xbe, 0, 1}, fr.getData(3));
		assertTrue(fr.isValidResourceID(2));
		assertFalse(fr.isValidResourceID(99));

		ResourceManager en = ResourceManager.getManager("sample", "en-US");
		assertEquals("en", en.getLocale());
		assertEquals("Hello, world", en.getString(1));
		assertEquals("fr-FR", ResourceManager.getManager("sample", new String[] {"de-DE", "fr-FR"}).getLocale());
		assertEquals(Arrays.asList("", "en", "fr-FR"), Arrays.asList(ResourceManager.getSupportedLocales("sample")));
	}

	@Test
	public void reportsErrorsWithCodesAndMessages() {
		ResourceManager device = ResourceManager.getManager("sample", "");
		assertEquals(ResourceException.WRONG_RESOURCE_TYPE, code(() -> device.getString(3)));
		assertEquals(ResourceException.WRONG_RESOURCE_TYPE, code(() -> device.getData(1)));
		assertEquals(ResourceException.RESOURCE_NOT_FOUND, code(() -> device.getResource(99)));
		ResourceException e = assertThrows(ResourceException.class, () -> ResourceManager.getManager("nosuch", "en"));
		assertEquals(ResourceException.METAFILE_NOT_FOUND, e.getErrorCode());
		assertEquals("No meta file for base name nosuch.", e.getMessage());
		assertThrows(IllegalArgumentException.class, () -> ResourceManager.getManager("sample", "EN"));
		assertThrows(UnsupportedLocaleException.class, () -> ResourceManager.getManager("sample", new String[] {"de-DE"}));
	}

	static int code(ThrowingRunnable call) {
		return assertThrows(ResourceException.class, call).getErrorCode();
	}
}
