/*
 * Request body for createUserWithChildProfileConsent; hasVerifiedIdentity defaults to true.
 */
package no.renrolor.innlogging.testutil.user.api

data class TestLoginBody(
    val email: String,
    val password: String,
    val firstName: String,
    val hasVerifiedIdentity: Boolean = true,
    val termsAddonsCsv: String,
)
