package no.renrolor.yr.domain.bo.topbar

import location.LocationId
import no.renrolor.yr.domain.bo.warnings.Warnings

/**
 * What the top bar shows: no location yet, or the selected location (TopBarLocationRepository, TopBarBOMapper).
 */
sealed interface TopBarBO {
    data object NoLocation : TopBarBO

    data class TopBarLocation(
        val id: LocationId,
        val name: String,
        val isCurrentLocationAvailable: Boolean,
        val isFavorite: Boolean,
        val warnings: Warnings,
        val locationInfo: LocationInfoBO,
    ) : TopBarBO
}
