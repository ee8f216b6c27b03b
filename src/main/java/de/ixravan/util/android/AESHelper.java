/*
 * Encrypts and decrypts strings with AES, using a key derived once from a constant string and
 * cached. Encoding puts the class's simple name in front of the text, encrypts it and returns
 * Base64. Decoding reverses these steps and returns text only when that prefix is present, so
 * wrong-key or foreign input gives null.
 */
package de.ixravan.util.android;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {
	private static final String ALGORITHM = "AES";
	private final static String AES_KEY_STRING = "AES_KEY_PLACEHOLDER";
	private static SecretKeySpec secretKeySpec = null;

	public static String decodeStringAES(String value) {
		if(value == null) {
			return null;
		}
		try {
			byte[] decodedValue = Base64.decode(value, Base64.DEFAULT);

			// decrypt the message
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, getAESKeySpec());
			byte[] encodedValue = cipher.doFinal(decodedValue);

			// Uses the platform default charset, the same one getBytes uses when encoding.
			String result = new String(encodedValue);
			// For example, encoding "abc" encrypts "AESHelperabc", and decoding strips the first 9
			// characters to give back "abc".
			if(result.startsWith(AESHelper.class.getSimpleName()))
				return result.substring(AESHelper.class.getSimpleName().length());

		} catch (Exception e) {
			Log.e("AESHelper", "Unable to decode string", e);
		}
		// Null is returned for null input, for any exception and for a result without the prefix.
		return null;
	}

	public static String encodeStringAES(String value) {
		if(value == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, getAESKeySpec());
			byte[] stringBytes = (AESHelper.class.getSimpleName() + value).getBytes();
			byte[] raw = cipher.doFinal(stringBytes);
			String base64 = Base64.encodeToString(raw,Base64.DEFAULT);
			return base64;
		} catch (Exception e) {
			Log.e("AESHelper", "Unable to encode string", e);
		}
		return null;
	}
	
	/**
	 * SHA-256 gives 32 bytes, and keeping the first 16 produces a 128-bit AES key.
	 */
	private static SecretKeySpec getAESKeySpec() throws UnsupportedEncodingException, NoSuchAlgorithmException {
		if(secretKeySpec == null) {
			byte[] key  = AES_KEY_STRING.getBytes("UTF-8");
			MessageDigest sha = MessageDigest.getInstance("SHA-256");
			key = sha.digest(key);
			key = Arrays.copyOf(key, 16);
			secretKeySpec = new SecretKeySpec(key, ALGORITHM);
		}
		return secretKeySpec;
	}
}
