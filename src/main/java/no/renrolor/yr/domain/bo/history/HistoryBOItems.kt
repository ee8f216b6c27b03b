/*
 * Sealed history list state is either loaded items, possibly empty, or Loading.
 */
package no.renrolor.yr.domain.bo.history

sealed interface HistoryBOItems {
    data class Success(val items: List<HistoryBOItem>) : HistoryBOItems

    data object Loading : HistoryBOItems
}
