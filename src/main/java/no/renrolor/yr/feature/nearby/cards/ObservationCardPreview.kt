/*
 * Renders ObservationCard for one sample station with a default-constructed ObservationsContentBO,
 * an empty validFrom and id, and zero coordinates.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.observation.ObservationsContentBO
import no.renrolor.yr.domain.bo.observation.StationBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationCoordinates

@DevicePreviews
@Composable
fun ObservationCardPreview() {

    // These field names reach the card as plain strings through supportedFields.
    val listOfMeterInfo = listOf("AirTemperature", "Precipitation1Hour", "Wind")
    // distance is a raw Float (3990f) while distanceLabel is separate pre-formatted text; nothing
    // here derives one from the other.
    ObservationCard(
        station =
        StationBO(
            name = "Asker",
            id = "xxx",
            distance = 3990f,
            distanceLabel = "3,9 km fra Oslo",
            validFrom = "",
            location = Location.LocationBO(
                id = "",
                name = "Asker",
                position = LocationCoordinates(latitude = 0.0, longitude = 0.0)
            ),
            observations = ObservationsContentBO(),
            supportedFields = listOfMeterInfo
        )
    )
}
