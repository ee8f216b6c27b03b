/*
 * Load state of one location's forecast: in progress, failed, or loaded. The loaded state carries
 * the location name and optional custom name, warnings, the forecast, and the favorite-change and
 * delete actions for that item. The two objects override toString to give short names.
 */
package history2

import weather.warnings.Warnings

sealed interface LocationForecastState {

    data object LoadInProgress : LocationForecastState {
        override fun toString(): String {
            return "Loading"
        }
    }

    data object LoadFailed : LocationForecastState {
        override fun toString(): String {
            return "Failed"
        }
    }

    data class LocationForecastLoaded constructor(
        val locationName: String,
        val customName: String?,
        val warnings: Warnings,
        val forecast: ForecastState,
        val changeFavoriteIntent: SettingsAction.ChangeFavorite,
        val deleteItemIntent: SettingsAction.DeleteItem
    ) : LocationForecastState
}
