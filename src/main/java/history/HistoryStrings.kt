package history

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object HistoryStrings {
    val addFavorite = R.string.action_favorite_add
    val done = R.string.done
    val edit = R.string.edit_list
    val emptyHistoryHint = R.string.history_empty_message
    val emptyHistoryHintEnd = R.string.favorites_empty_description_2
    val emptyHistoryHintStart = R.string.favorites_empty_description_1
    val emptyHistoryTitle = R.string.empty_state_title
    val historyTitle = R.string.history_title
    val removeFavorite = R.string.action_favorite_remove
}
