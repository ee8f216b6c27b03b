/*
 * Implements the login library's event logger by writing each event as one info line in the app
 * log, with the reason text or the timestamp filled into a format string.
 */
package auth

import logging.Logger
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LoginReason
import no.renrolor.innlogging.library.logging.LogoutReason

/**
 * The app's receiver of the login library's events: they go to the app log.
 */
class LoginEventLogcat : LoginEventLogger {
    override fun login(loginReason: LoginReason) = Logger.info("Login: %s", loginReason.reason)

    /**
     * logoutReason may be null, and the safe call then passes null as the format argument.
     */
    override fun logout(logoutReason: LogoutReason?) = Logger.info("Logout: %s", logoutReason?.reason)

    override fun loginFallback() = Logger.info("Login: fallback storage")

    /**
     * %d prints the timestamp as a plain number, not as a date.
     */
    override fun offgrid(timestamp: Long) = Logger.info("Login: offgrid since %d", timestamp)

    override fun ongrid(timestamp: Long) = Logger.info("Login: ongrid at %d", timestamp)
}
