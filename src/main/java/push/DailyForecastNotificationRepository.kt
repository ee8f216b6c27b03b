/*
 * Builds a daily forecast notification from a push payload. It combines the payload with the
 * current settings and custom location names through the mapper. Any exception along the way
 * becomes a Failed result.
 */
package push

import app.settings2.SettingsDataSource
import app.weather.alerts.ForecastResult
import app.widget.store.CustomNamesDataSource
import kotlinx.coroutines.flow.first
import weather.ForecastDataMapper

internal class DailyForecastNotificationRepository(
    private val settingsDataSource: SettingsDataSource,
    private val customNamesDataSource: CustomNamesDataSource,
    private val mapper: ForecastDataMapper,
) {

    suspend fun fetch(data: Map<String, Any>): ForecastResult {
        return try {
            // Each flow is read once with first(), so later changes to settings or names do not
            // affect this result.
            val settings = settingsDataSource.settings.first()
            val customNames = customNamesDataSource.observeCustomNames().first()
            mapper.mapForecast(data, settings, customNames)
        } catch (e: Exception) {
            ForecastResult.Failed
        }
    }
}
