/*
 * Koin definition function that builds PreferFavoritesRepository from FavoritesRepository, the
 * widget favourites store and the distance formatter. It is registered with single, so
 * HistoryRepository and every PushRepository receive the same instance.
 */
package app.di

import app.favorites.FavoritesRepository
import app.favorites.PreferFavoritesRepository
import app.widget.store.WidgetFavoritesDataSource
import app.units.DistanceFormatter

class PreferFavoritesRepositorySingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> PreferFavoritesRepository {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PreferFavoritesRepository {
        // Positional arguments: their order must match the constructor's parameter order.
        return PreferFavoritesRepository(
            scope.get(FavoritesRepository::class, null, null),
            scope.get(WidgetFavoritesDataSource::class, null, null),
            scope.get(DistanceFormatter::class, null, null)
        )
    }
}
