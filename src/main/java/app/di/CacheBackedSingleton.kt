package app.di

import app.favorites.FavoritesRepository
import app.favorites.PreferFavoritesRepository
import app.widget.store.WidgetFavoritesDataSource
import app.units.DistanceFormatter

class CacheBackedSingleton: (ju.a_2, fu.a_2) -> PreferFavoritesRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): PreferFavoritesRepository {
        // Each invoke builds a new PreferFavoritesRepository. Argument order must match its
        // constructor, and parameters is ignored.
        return PreferFavoritesRepository(
            scope.b(FavoritesRepository::class, null, null),
            scope.b(WidgetFavoritesDataSource::class, null, null),
            scope.b(DistanceFormatter::class, null, null)
        )
    }
}
