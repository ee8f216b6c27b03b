/*
 * Turns exceptions from the login library into a fixed set of LoginError objects, each with a
 * Norwegian message for the user. fromException checks the two exception families first and then
 * the concrete subtype, and anything outside them becomes General. Several cases share one message
 * text, so callers that need to tell them apart must match on the object, not the text.
 */
package no.renrolor.innlogging.library.repository.login

import no.renrolor.innlogging.library.IdentitiesException
import no.renrolor.innlogging.library.InvalidGrantAndForcedLoggedOutException
import no.renrolor.innlogging.library.InvalidGrantException
import no.renrolor.innlogging.library.LoginStateInterceptorException
import no.renrolor.innlogging.library.OffgridErrorException
import no.renrolor.innlogging.library.OfflineNoNetworkIdentitySwitchedException
import no.renrolor.innlogging.library.RefreshTokenException
import no.renrolor.innlogging.library.SwitchIdentityException
import no.renrolor.innlogging.library.TokenException
import no.renrolor.innlogging.library.UserStateException

/**
 * Extends Throwable so a LoginError can be thrown or carried as a failure value; every case here
 * is a singleton object, and each leaves cause null.
 */
sealed class LoginError(override val message: String, override val cause: Throwable? = null) :
    Throwable(message) {
    object General : LoginError(message = "Noe gikk galt. Prøv igjen senere.")
    object RefreshToken : LoginError(message = "Noe gikk galt. Prøv igjen senere.")
    object Token : LoginError(message = "Noe gikk galt. Prøv igjen senere.")
    object Identities : LoginError(message = "Noe gikk galt. Prøv igjen senere.")
    object SwitchIdentity : LoginError(message = "Noe gikk galt. Prøv igjen senere.")
    object Offline : LoginError(message = "Brukerdata er midlertidig utilgjengelig. Prøv igjen senere.")
    object Offgrid : LoginError(message = "Brukerdata er midlertidig utilgjengelig. Prøv igjen senere.")
    object InvalidGrant : LoginError(message = "Du ble logget ut.")
    object InvalidGrantAndForcedLogged :
        LoginError(message = "Du ble logget ut.")

    companion object {
        /**
         * The inner whens have no else branch, so every subtype of the two exception families must
         * appear here for this to compile, and a new subtype needs its own branch. For example, an
         * InvalidGrantException maps to InvalidGrant, while an exception from neither family, such
         * as an IOException, falls to General.
         */
        fun fromException(exception: Throwable): LoginError =
            when (exception) {
                is LoginStateInterceptorException -> when (exception) {
                    is OffgridErrorException -> Offgrid
                    is InvalidGrantAndForcedLoggedOutException -> InvalidGrantAndForcedLogged
                    is InvalidGrantException -> InvalidGrant
                    is OfflineNoNetworkIdentitySwitchedException -> Offline
                }
                is UserStateException -> when (exception) {
                    is TokenException -> Token
                    is IdentitiesException -> Identities
                    is SwitchIdentityException -> SwitchIdentity
                    is RefreshTokenException -> RefreshToken
                }
                else -> General
            }
    }
}
