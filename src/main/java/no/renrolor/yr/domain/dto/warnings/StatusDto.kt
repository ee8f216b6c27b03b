/*
 * Warning status with a required code and an optional message defaulting to null.
 */
package no.renrolor.yr.domain.dto.warnings

data class StatusDto(
    val code: String,
    val message: String? = null
)
