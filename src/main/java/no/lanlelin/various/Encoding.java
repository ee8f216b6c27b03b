package no.lanlelin.various;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Text encodings for backend requests.
 */
public class Encoding {

	/** Base64 (no line breaks) of the string's UTF-8 bytes. */
	public static String base64FromString(String string) {
		return Base64.encodeToString(string.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}
}
