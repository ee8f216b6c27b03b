/*
 * Groups four activation strings into one immutable value with structural equality.
 */
package no.renrolor.innlogging.core.users

data class ActivationPostData(
    val userCode: String,
    val correlationId: String,
    val processStart: String,
    val userCodeChecksum: String
)
