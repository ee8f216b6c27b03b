/*
 * An Android service that hands the system account framework the binder of an
 * AccountAuthenticator, built from a LoginService and NrkConfig taken from Koin.
 */
package no.renrolor.innlogging.library.infrastructure

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import no.renrolor.innlogging.androidservice.AccountAuthenticator
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.NrkConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AuthenticatorService : Service(), KoinComponent {

    private val authenticator: Lazy<AccountAuthenticator>
        get() = lazy {
            AccountAuthenticator(this, get<LoginService>(), get<NrkConfig>())
        }

    override fun onBind(intent: Intent): IBinder? {
        // Only the authenticator action gets a binder; any other action gets null.
        return when (intent.action) {
            AccountManager.ACTION_AUTHENTICATOR_INTENT -> authenticator.value.iBinder
            else -> null
        }
    }
}
