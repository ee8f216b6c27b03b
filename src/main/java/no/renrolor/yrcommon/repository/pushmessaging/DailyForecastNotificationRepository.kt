package no.renrolor.yrcommon.repository.pushmessaging

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.bo.notification.DailyForecastBO
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.notification.dailyforecast.DailyForecastNotificationMapper

class DailyForecastNotificationRepository @Inject constructor(
    private val settingsDataSource: SettingsDataSource,
    private val mapper: DailyForecastNotificationMapper,
) {
    suspend fun getSummary(data: Map<String, Any>): DailyForecastBO {
        // Callers always receive a DailyForecastBO and never an exception, except on cancellation.
        return try {
            // Only the current unit setting is taken. If the flow completes without emitting,
            // first() throws, which the catch below turns into a Failed result.
            val setting = settingsDataSource.unitFlow.first()
            mapper.map(data, setting)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure while reading settings or mapping falls back to a generic failure
            DailyForecastBO.Failed(
                "error",
                "Failed",
                DailyForecastBO.Failed.Intent.OpenApp,
            )
        }
    }
}
