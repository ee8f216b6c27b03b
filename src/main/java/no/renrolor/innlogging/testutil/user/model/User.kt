/*
 * Test user returned by both create calls; group may be null.
 */
package no.renrolor.innlogging.testutil.user.model

data class User(
    val id: String,
    val email: String,
    val firstName: String,
    val password: String,
    val group: String?,
    val hasVerifiedIdentity: Boolean,
)
