package no.renrolor.yr.feature.weatherwarnings.warnings.models.list

import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem

/**
 * Header row above the favourites.
 */
class HistoryItemHeaderFavorite : HistoryItem
