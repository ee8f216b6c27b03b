/*
 * Maps widget favorite rows to LocationId values and replaces the stored favorites all at once.
 */
package app.widget.store

import location.LocationId

class WidgetFavoritesDataSource(
    private val dao: WidgetFavoritesDao
) {

    suspend fun clearWidgetFavorites() {
        dao.deleteAllWidgetFavorites()
    }

    suspend fun getWidgetFavorites(): List<LocationId> {
        return dao.getAllWidgetFavorites().map { LocationId(it.locationId) }
    }

    suspend fun insertWidgetFavorites(favorites: List<LocationId>) {
        // Deleting first removes favorites that are not in the new list, and an empty list clears
        // them all.
        clearWidgetFavorites()
        val newEntries = favorites.map { WidgetFavorite(it.id) }
        dao.insertWidgetFavorites(*newEntries.toTypedArray())
    }

}
