/*
 * Pairs a required location id with a flag saying whether it is the current location.
 */
package no.renrolor.yr.domain.dto

data class AuroraSubscriptionDto(
    val locationId: String,
    val isCurrentLocation: Boolean,
)
