package no.renrolor.yr.main.history.ui.list

import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yrcommon.domain.LocationForecast

/**
 * A location row of the widget configuration's location list.
 */
data class LocationItem(val locationForecast: LocationForecast) : HistoryItem
