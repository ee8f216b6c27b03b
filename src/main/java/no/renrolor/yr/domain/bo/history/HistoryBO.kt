/*
 * Screen state for location history: either still loading, or the loaded favorites, non-favorites
 * and an optional current geolocation item.
 */
package no.renrolor.yr.domain.bo.history

sealed interface HistoryBO {
    data class History(val favorites: List<HistoryBOItem>, val nonFavorites: List<HistoryBOItem>, val geoLocation: HistoryBOItem? = null): HistoryBO
    data object Loading: HistoryBO
}
