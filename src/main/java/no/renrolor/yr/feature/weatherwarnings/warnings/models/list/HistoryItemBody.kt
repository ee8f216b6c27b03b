/*
 * History row that pairs a location forecast with optional visualization data.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.models.list

import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yr.feature.weatherwarnings.warnings.models.visualization.VisualizationItemData
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

/**
 * visualizationData defaults to null, so a row can be built from the forecast alone.
 */
data class HistoryItemBody(
    val locationForecast: LocationForecast,
    val visualizationData: VisualizationItemData? = null
) : HistoryItem
