package history

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object HistoryIcons {
    val addFavorite = R.drawable.ic_favorite
    val done = R.drawable.ic_checkmark
    val edit = R.drawable.ic_edit
    val emptyHistory = R.drawable.image_empty_list
    val favorite = R.drawable.ic_added_to_favorite
}
