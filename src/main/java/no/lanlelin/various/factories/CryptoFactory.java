package no.lanlelin.various.factories;

/**
 * Request scrambling with the backend's secret key.
 */
public class CryptoFactory {

	/** Each character XORed with the key's character at the same position, the key repeating. */
	public static String getStringByPerformingXOR(String string, String key) {
		if (key == null || key.length() == 0) return string;
		StringBuilder out = new StringBuilder(string.length());
		for (int i = 0; i < string.length(); i++) {
			out.append((char) (string.charAt(i) ^ key.charAt(i % key.length())));
		}
		return out.toString();
	}
}
