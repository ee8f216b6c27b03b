/*
 * Renders WaterTempCard for one sample location, passing its coordinates, temperature, source
 * name, distance text and badge colours.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationCoordinates
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperatureBO
import no.renrolor.yr.domain.resources.ColorBO

@DevicePreviews
@Composable
fun WaterTempCardPreview() {
    // temperature and distanceFromLocation are pre-formatted strings, and the badge and its text
    // take separate ColorBO values, FadedBlue and Blue.
    WaterTempCard(
        data = WaterTemperatureBO(
            location = Location.LocationBO(
                id = "111",
                name = "Sørenga",
                position = LocationCoordinates(latitude = 1.1, longitude = 2.2)
            ),
            temperature = "18",
            sourceDisplayName = "Oslo Kommune",
            distanceFromLocation = "Avstand fra Oslo 1,5 km",
            colorBadge = ColorBO.FadedBlue,
            colorBadgeText = ColorBO.Blue
        )
    )
}
