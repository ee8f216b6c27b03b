/*
 * Wraps one extreme-weather notification so it can sit in the history list.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.models.list

import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem

/**
 * Data class, so equality compares the wrapped notification.
 */
data class HistoryExtremeNotificationOverview(
    val extremeNotification: ExtremeWeatherNotificationBO.ExtremeWeatherNotification
) : HistoryItem
