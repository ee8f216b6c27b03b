/*
 * Holds the location forecast and weather warnings as Compose snapshot state, so composables that
 * read them recompose when the setters replace either value. Both start as null.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

class MainFragmentStateHoisting {
    var locationForecast: LocationForecast? by mutableStateOf(null)
        private set
    /**
     * Unlike the forecast, this property has a public setter, so it can be assigned directly as
     * well as through setWarningsState.
     */
    var warnings: Warnings.WeatherWarnings? by mutableStateOf(null)

    fun setLocation(locationForecast: LocationForecast?) {
        this.locationForecast = locationForecast
    }

    fun setWarningsState(warnings: Warnings.WeatherWarnings?) {
        this.warnings = warnings
    }
}
