/*
 * Holds everything a login client is configured with: HTTP settings for login and profile, client
 * credentials, callback scheme, scope and feature flags. Small wrapper types give each value its
 * own toString. CallbackScheme prints bare so it can be spliced into callbackUri, and the
 * credentials print as Base64 text.
 */
package no.renrolor.innlogging.library.model

import android.content.Intent
import android.net.Uri

import no.renrolor.innlogging.core.secret.Base64Encoder
import no.renrolor.innlogging.core.util.DeviceName

/**
 * isChildApp is a lambda, so it is evaluated on each call rather than fixed at construction. Data
 * class equality compares it by reference, so two configs with identical fields but separate
 * lambdas are not equal.
 */
data class NrkConfig(
    val loginConfiguration: HttpConfiguration,
    val profileConfiguration: HttpConfiguration,
    val clientIdAndSecret: ClientIdAndSecret,
    val callbackScheme: CallbackScheme,
    val loginScope: LoginScope = defaultLoginScope,
    val acrValues: AcrValues = AcrValues(),
    val productNameForSSO: String,
    val deviceName: String = DeviceName.deviceName,
    val isChildApp: () -> Boolean,
    val newLook: Boolean = false,
    val automaticallyLoginAtStartup: Boolean = true,
    val addAccountFromAndroidSettingsIntent: Intent?,
    val isMultipleAdultProfilesEnabled: Boolean
) {
    data class CallbackScheme(val scheme: String) {
        /**
         * Returns the bare scheme so that string templates get "myapp" rather than
         * "CallbackScheme(scheme=myapp)".
         */
        override fun toString(): String {
            return scheme
        }
    }

    data class ClientIdAndSecret(
        val clientId: String,
        val secret: String
    ) {
        // Base64 of "clientId:secret"
        override fun toString(): String {
            return Base64Encoder.encodeToString("$clientId:$secret".toByteArray())
        }

        companion object {
            val DEFAULT = ClientIdAndSecret(
                clientId = "CLIENT_ID_PLACEHOLDER",
                secret = "CLIENT_SECRET_PLACEHOLDER"
            )
        }
    }

    data class LoginScope(val scope: String) {
        override fun toString(): String {
            return "LoginScope(scope=$scope)"
        }
    }

    val callbackUri: Uri by lazy {
        Uri.parse("$callbackScheme://sso/callback" + "/" + clientIdAndSecret.clientId)
    }

    companion object {
        val defaultLoginScope = LoginScope("openid profile psapi-userdata offline_access email")

        /**
         * Fields omitted here take their constructor defaults, such as deviceName and
         * automaticallyLoginAtStartup = true.
         */
        val DEFAULT = NrkConfig(
            loginConfiguration = HttpConfiguration.DEFAULT_LOGIN,
            profileConfiguration = HttpConfiguration.DEFAULT_PROFILE,
            clientIdAndSecret = ClientIdAndSecret.DEFAULT,
            callbackScheme = CallbackScheme("nrktv"),
            loginScope = defaultLoginScope,
            acrValues = AcrValues(),
            productNameForSSO = "NRK TV",
            isChildApp = { false },
            addAccountFromAndroidSettingsIntent = null,
            isMultipleAdultProfilesEnabled = false
        )
    }
}
