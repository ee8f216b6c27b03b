/*
 * Turns a LocationForecast into a SelectedLocation business object, and turns one back into a
 * minimal LocationDto. map copies the id, name and coordinates directly and calls mapFeatures,
 * which builds the optional feature list from the location's position, country and links.
 * CurrentLocationDataSource calls map for every non-null selection.
 */
package no.renrolor.yrcommon.datasource.currentlocation

import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO
import location.LocationId
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

object CurrentLocationMapper {

    fun map(locationForecast: LocationForecast): CurrentLocationBO.SelectedLocation {
        val locationId = LocationId(locationForecast.location.getLocationId())
        val features = mapFeatures(locationForecast)
        val position = locationForecast.location.position
        // A missing position falls back to latitude and longitude 0.0.
        val locationCoordinates =
            CurrentLocationBO.LocationCoordinates(
                latitude = position?.lat ?: 0.0,
                longitude = position?.lon ?: 0.0,
            )
        // A null name becomes an empty string.
        return CurrentLocationBO.SelectedLocation(
            locationId = locationId,
            name = locationForecast.location.name ?: "",
            locationCoordinates = locationCoordinates,
            features = features,
        )
    }

    private fun mapFeatures(locationForecast: LocationForecast): List<CurrentLocationBO.Feature> {
        val features = ArrayList<CurrentLocationBO.Feature>()
        // A missing latitude counts as not over 74. For example, latitude 78.2 in NO adds no map
        // feature, but latitude 74.0 still qualifies because the test is strict.
        val isOverSeventyFourDegrees =
            locationForecast.location.position?.lat?.let { lat -> lat > 74 } ?: false
        val isInNordicCountries =
            listOf("NO", "SE", "FI", "DK", "FO").contains(locationForecast.location.country.id)

        if (!isOverSeventyFourDegrees && isInNordicCountries) {
            features.add(CurrentLocationBO.Feature.PrecipitationAndLightningInMap)
        }

        val linksDto = locationForecast.location.links

        // From here on, each link feature is added only when its href is non-null, in this fixed
        // order.
        linksDto?.now?.href?.let { features.add(CurrentLocationBO.Feature.NowCast(it)) }

        linksDto?.cameras?.href?.let { features.add(CurrentLocationBO.Feature.Webcams(it)) }

        linksDto?.waterTemperatures?.href?.let {
            features.add(CurrentLocationBO.Feature.WaterTemperature(it))
        }

        // Only the first observations link is used; a null or empty list adds nothing.
        linksDto?.observations?.firstOrNull()?.href?.let {
            features.add(CurrentLocationBO.Feature.Observations(it))
        }

        // Every "notifications" substring in the warnings href is replaced with "warnings" before
        // it is stored.
        linksDto?.warnings?.href?.let { warningsLink ->
            val correctWarningsLink = warningsLink.replace("notifications", "warnings")
            features.add(CurrentLocationBO.Feature.Warnings(correctWarningsLink))
        }

        linksDto?.extremeForecasts?.href?.let {
            features.add(CurrentLocationBO.Feature.ExtremeWarnings(it))
        }

        linksDto?.subSeasonalForecast?.href?.let {
            features.add(CurrentLocationBO.Feature.WeldeRioForecast(it))
        }
        return features
    }

    /**
     * Only the location id carries over; every other LocationDto field keeps its constructor
     * default.
     */
    fun mapToDto(currentLocation: CurrentLocationBO.SelectedLocation): LocationDto {
        return LocationDto(id = currentLocation.locationId.id)
    }
}
