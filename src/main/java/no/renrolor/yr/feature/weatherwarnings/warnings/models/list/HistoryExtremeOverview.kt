/*
 * Wraps an ExtremeWeatherDto as a history list row.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.models.list

import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem

/**
 * Marked deprecated, so callers get compiler warnings.
 */
@Deprecated("Old solution")
data class HistoryExtremeOverview(
    val extreme: ExtremeWeatherDto
) : HistoryItem
