/*
 * Assembles the top bar model for a location. It combines the caller's geolocation, favourite and
 * warning state with info lines built from the location's category, regions, country, elevation
 * label and position. Region and sub-region text are composed from translated words, and
 * coordinates are formatted in a fixed locale.
 */
package no.renrolor.yrcommon.mapper.topbar

import java.util.Locale

import javax.inject.Inject

import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.topbar.LocationInfoBO
import no.renrolor.yr.domain.bo.topbar.TopBarBO
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

class TopBarBOMapper @Inject constructor(
    private val res: PlatformResources
) {

    fun map(locationBO: Location.LocationBO,
            warnings: Warnings,
            isGeoLocation: Boolean,
            isFavorite: Boolean): TopBarBO.TopBarLocation {
        return TopBarBO.TopBarLocation(
            id = locationBO.getLocationId(),
            name = locationBO.name,
            isCurrentLocationAvailable = isGeoLocation,
            isFavorite = isFavorite,
            warnings = warnings,
            locationInfo = LocationInfoBO(
                name = locationBO.name,
                region = mapLocationRegionInfo(locationBO),
                subRegion = mapLocationSubRegionInfo(locationBO),
                elevation = locationBO.elevationLabel,
                coordinates = mapCoordinates(locationBO)
            )
        )
    }

    private fun mapLocationRegionInfo(location: Location.LocationBO): String? {
        val locationCategory = location.category?.name
        // Without a sub-region the line is just the category name, which may itself be null;
        // locations with country id "NO" also get the municipality word appended.
        val regionName = location.subRegion?.name ?: return locationCategory

        return when (location.country?.id) {
            "NO" -> "$locationCategory ${res.string(StringsBO.In_)} $regionName ${res.string(StringsBO.Municipality)}"
            else -> "$locationCategory ${res.string(StringsBO.In_)} $regionName"
        }
    }

    private fun mapLocationSubRegionInfo(location: Location.LocationBO): String? {
        val locationId = location.country?.name
        // Without a region the line falls back to the country name alone.
        val countryName = location.region?.name ?: return locationId

        return "$countryName $locationId"
    }

    private fun mapCoordinates(location: Location.LocationBO): String {
        val latitude = location.position.latitude
        val longitude = location.position.longitude

        // Locale.UK keeps a dot as the decimal separator whatever the device locale, with four
        // decimals each, for example "59.9139, 10.7522".
        return String.format(Locale.UK, "%.4f, %.4f", latitude, longitude)
    }

}
