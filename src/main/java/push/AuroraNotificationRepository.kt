/*
 * Builds an aurora notification from a push payload. It reads the current settings and custom
 * location names once, then passes all three to the mapper. Any exception along the way becomes a
 * Failed result.
 */
package push

import app.settings2.SettingsDataSource
import app.weather.alerts.NotificationResult
import app.widget.store.CustomNamesDataSource
import kotlinx.coroutines.flow.first
import notification.aurora.AuroraMapper

internal class AuroraNotificationRepository(
    private val settingsDataSource: SettingsDataSource,
    private val customNamesDataSource: CustomNamesDataSource,
    private val mapper: AuroraMapper,
) {

    suspend fun fetch(data: Map<String, Any>): NotificationResult {
        return try {
            // first() takes only the current value of each flow and does not keep collecting.
            val settings = settingsDataSource.settings.first()
            val customNames = customNamesDataSource.observeCustomNames().first()
            mapper.mapAuroraItem(data, settings, customNames)
        } catch (e: Exception) {
            NotificationResult.Failed
        }
    }
}
