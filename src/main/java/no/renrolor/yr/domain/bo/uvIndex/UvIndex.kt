/*
 * Wraps a single UV index reading; value may be null.
 */
package no.renrolor.yr.domain.bo.uvIndex

data class UvIndex(
    val value: Float?
)
