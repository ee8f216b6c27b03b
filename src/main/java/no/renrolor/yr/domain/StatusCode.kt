/*
 * Lists status codes, each carrying a readable string such as "Ok".
 */
package no.renrolor.yr.domain

enum class StatusCode(
    val status: String,
) {
    OK("Ok"),
    UNAVAILABLE("Unavailable"),
}
