package history2

/**
 * Items defaults to empty, so a loading state needs no list.
 */
data class HistoryBOItems(
    val isLoading: Boolean,
    val items: List<HistoryBOItem> = emptyList()
)
