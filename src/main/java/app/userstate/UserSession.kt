/*
 * Session states: not yet initialized, not logged in, or logged in with identity details, where
 * email, terms consent, problem URL and access token may be null.
 */
package app.userstate

sealed interface UserSession {

    data object UserNotInitialized : UserSession

    data object UserNotLoggedIn : UserSession

    data class UserLoggedIn(
        val userId: String,
        val name: String,
        val shortName: String,
        val email: String?,
        val needsConsentToTerms: String?,
        val userProblemUrl: String?,
        val accessToken: String?,
        val wasLoggedInWithSsoNow: Boolean,
        val tags: List<String>
    ) : UserSession
}
