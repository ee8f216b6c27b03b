/*
 * Pairs a status code with an optional message that defaults to null.
 */
package no.renrolor.yr.domain

data class Status(
    val code: StatusCode,
    val message: String? = null,
)
