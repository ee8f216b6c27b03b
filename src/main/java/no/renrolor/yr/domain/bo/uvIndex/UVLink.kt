/*
 * Holds a link as two strings: url and displayUrl.
 */
package no.renrolor.yr.domain.bo.uvIndex

data class UVLink(
    val url: String,
    val displayUrl: String
)
