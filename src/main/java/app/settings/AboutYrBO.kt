/*
 * Carries version text, a super-user flag and a nullable push token.
 */
package app.settings

data class AboutYrBO(
    val version: String,
    val isSuperUser: Boolean,
    val pushToken: String?
)
