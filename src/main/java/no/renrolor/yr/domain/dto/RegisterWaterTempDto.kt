/*
 * Carries one required water temperature reading to be registered.
 */
package no.renrolor.yr.domain.dto

data class RegisterWaterTempDto(
        val temperature: Float,
)
