package no.renrolor.innlogging.core.secret

import android.util.Base64

/**
 * Locator to require Base64 Encoding logic without requiring direct access to Android.Util.Base64
 */
internal object Base64Encoder {

    fun encodeToString(input: ByteArray): String {
        // NO_WRAP keeps the output on one line, without newline characters.
        return Base64.encodeToString(input, Base64.NO_WRAP)
    }

}
