/*
 * Wraps one nullable string, so a missing value is held as null.
 */
package no.renrolor.yr.domain.dto

data class Units(
    val value: String?,
)
