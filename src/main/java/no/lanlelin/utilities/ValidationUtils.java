/*
 * Null is invalid; otherwise the whole string must match Android's EMAIL_ADDRESS pattern.
 */
package no.lanlelin.utilities;

import android.util.Patterns;

/**
 * Input checks.
 */
public class ValidationUtils {

	public static boolean isEmailAddressValid(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
