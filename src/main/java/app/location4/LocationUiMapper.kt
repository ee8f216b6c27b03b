/*
 * Builds the top-bar location item from location data, favorites, custom names and a warnings load
 * state. toLocationUiState takes the id from the location's parent path and uses it to look up
 * favorite status and a custom name. It maps warnings only on success and fills title, subtitle
 * and coordinate text through the private formatters, which read localized words from the string
 * provider.
 */
package app.location4

import app.core.StringProvider
import app.location.LocationState
import app.location3.TopBarItem
import app.mapping.WarningMapper
import app.userstate.UserState2
import location.LocationId
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import strings.StringKey
import ui.state.UiState
import weather.warnings.Warnings
import java.util.Locale

class LocationUiMapper(
    private val res: StringProvider,
    private val warningsMapper: WarningMapper
) {

    private fun formatCoordinates(location: LocationState.LocationData): String {
        val lat = location.position.latitude
        val lon = location.position.longitude
        // Locale.UK keeps a dot as the decimal mark; with four decimals, 59.91387 and 10.75225
        // become "59.9139, 10.7522".
        return String.format(Locale.UK, "%.4f, %.4f", lat, lon)
    }

    private fun formatTitle(location: LocationState.LocationData): String? {
        val category = location.category?.name

        val municipality = location.subRegion?.name

        // With a sub-region the title is the optional category, the localized "in" text and the
        // sub-region name, and country id "NO" adds the municipality word; without a sub-region
        // only the category is returned, which may be null.
        return when {
            municipality != null -> {
                val inLower = res.getFormattedString(StringKey.In_)
                val prefix = category?.let { "$it " } ?: ""
                when (location.country?.id) {
                    "NO" -> "$prefix$inLower $municipality ${
                        res.getFormattedString(
                            StringKey.Municipality)}"
                    else -> "$prefix$inLower $municipality"
                }
            }
            else -> category
        }
    }

    private fun formatSubtitle(location: LocationState.LocationData): String? {
        val country = location.country?.name

        val region = location.region?.name

        return when {
            region != null -> "$region, $country"
            else -> country
        }
    }

    fun toLocationUiState(
        locationBO: LocationState.LocationData,
        isGeoLocation: Boolean,
        favorites: List<LocationId>,
        customNames: List<UserState2.CustomName>,
        warningsDtoResult: UiState<out WarningsDto>
    ): TopBarItem.TopBarLocation {

        val locationId = locationBO.parentPath.id

        // Loading, empty and error states all fall back to no warnings, so the item can be built
        // before warnings arrive.
        val warnings = when (warningsDtoResult) {
            UiState.Loading,
            is UiState.Empty,
            is UiState.Error -> Warnings.NoWarnings
            is UiState.Success -> warningsMapper.mapWarnings(locationBO.name, warningsDtoResult.data)
        }

        val isFavorite = favorites.any { it.id == locationId}
        // find returns the first matching custom name, so later entries for the same id are
        // ignored.
        val customName = customNames.find { it.locationId == locationId }?.name

        return TopBarItem.TopBarLocation(
            locationId = locationBO.parentPath,
            name = locationBO.name,
            customName = customName,
            isGeoLocation = isGeoLocation,
            isFavorite = isFavorite,
            warnings = warnings,
            region = formatTitle(locationBO),
            subRegion = formatSubtitle(locationBO),
            elevation = locationBO.elevationLabel,
            coordinates = formatCoordinates(locationBO)
        )
    }
}
