/*
 * Builds, on first access only, the SharedPreferences used for login data. It tries encrypted
 * preferences under the default master key and falls back to a Koin-provided instance when
 * encryption setup fails. Creation, including keystore access, waits until the Lazy is first read.
 */
package no.renrolor.innlogging.library.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.GeneralSecurityException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import timber.log.Timber

internal class SecureStorageInitializer : KoinComponent {

    /**
     * Lazily creates encrypted shared preferences. If they cannot be created,
     * the shared preferences provided by Koin are used instead.
     */
    fun getLazySecurePrefs(
        context: Context
    ): Lazy<SharedPreferences> = lazy {

        // Only GeneralSecurityException is caught; any other failure during creation reaches
        // whoever first reads the Lazy.
        try {
            EncryptedSharedPreferences.create(
                context,
                "fallback_prefs",
                MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: GeneralSecurityException) {
            Timber.e(e, "Error while creating secure shared prefs using SharedPrefs")

            val koinSPName = named("LOGIN_SHARED_PREFERENCES_KOIN_NAME")

            // Resolution goes by qualifier alone, so a matching definition must be registered in
            // Koin before the first read, or Koin throws.
            get<SharedPreferences>(
                qualifier = koinSPName,
                parameters = null
            )
        }
    }
}
