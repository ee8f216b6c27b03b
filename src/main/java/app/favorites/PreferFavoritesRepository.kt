package app.favorites

import app.units.DistanceFormatter
import app.widget.store.WidgetFavoritesDataSource
import kotlinx.coroutines.flow.first
import location.LocationId
import no.renrolor.yr.domain.dto.LocationDto

/**
 * Picks the place to use for a position out of the places a geo search found near it: one the
 * user keeps as a favourite wins, otherwise the nearest one. Null when nothing was found.
 */
class PreferFavoritesRepository(
    private val favoritesRepository: FavoritesRepository,
    private val widgetFavoritesDataSource: WidgetFavoritesDataSource,
    private val distanceFormatter: DistanceFormatter,
) {
    suspend fun findNearestLocation(locations: List<LocationDto>?, latitude: Double, longitude: Double): LocationDto? =
        prefer(locations, latitude, longitude, favoritesRepository.getFavoritesFlow().first())

    suspend fun findPreferred(locations: List<LocationDto>?, latitude: Double, longitude: Double): LocationDto? =
        findNearestLocation(locations, latitude, longitude)

    /** For widgets: the favourites copied for the widgets (readable without the user's session). */
    suspend fun findNearestFavorite(locations: List<LocationDto>?, latitude: Double, longitude: Double): LocationDto? =
        prefer(locations, latitude, longitude, widgetFavoritesDataSource.getWidgetFavorites())

    private fun prefer(locations: List<LocationDto>?, latitude: Double, longitude: Double, favorites: List<LocationId>): LocationDto? {
        // Places without a position sort last.
        val byDistance = locations.orEmpty().sortedBy { dto ->
            dto.position?.let { distanceFormatter.distanceBetween(latitude, longitude, it.lat, it.lon) } ?: Float.MAX_VALUE
        }
        return byDistance.firstOrNull { LocationId(it.getLocationId()) in favorites } ?: byDistance.firstOrNull()
    }
}
