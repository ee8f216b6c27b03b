/*
 * Whole history list with a loading flag; items default to empty.
 */
package history2

data class HistoryItems(
    val isLoading: Boolean,
    val items: List<HistoryItem> = emptyList()
)
