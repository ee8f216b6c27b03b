/*
 * Labels why a login happened, each with readable reason text.
 */
package no.renrolor.innlogging.library.logging

enum class LoginReason(val reason: String) {
    SSO_LOGIN("Sso login"),
    USER_LOGIN("User login"),
}
