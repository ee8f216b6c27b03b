/*
 * History header row holding a title resource and a divider flag.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.models.list

import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem

/**
 * titleId is an Int and divider is a Boolean.
 */
data class HistoryItemHeaderLastVisited(
    val titleId: Int,
    val divider: Boolean
) : HistoryItem
