package no.renrolor.yr.feature.weatherwarnings.warnings.models.list

import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem

/**
 * Footer row closing the history list; text is shown under the last row.
 */
data class HistoryItemFooter(
    val text: String
) : HistoryItem
