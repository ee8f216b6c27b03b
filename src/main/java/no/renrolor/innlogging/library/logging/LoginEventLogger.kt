package no.renrolor.innlogging.library.logging

/**
 * Receives the login library's events (login, logout, fallback storage, offgrid periods); the app
 * decides where they go.
 */
interface LoginEventLogger {
    fun login(loginReason: LoginReason)

    fun logout(logoutReason: LogoutReason?)

    fun loginFallback()

    fun offgrid(timestamp: Long)

    fun ongrid(timestamp: Long)
}
