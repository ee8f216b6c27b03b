/*
 * Creates a FirstLocationRepository from eight dependencies looked up in the given Koin scope,
 * passed in the constructor's positional order. The parameters holder is never read, so callers
 * cannot supply per-injection values.
 */
package app.di

import app.core.StringProvider
import app.favorites.PreferFavoritesRepository
import app.history2.HistoryDataSource
import app.location.repository.FirstLocationRepository
import app.location.repository.LocationCommonRepository
import app.settings2.SettingsDataSource
import geolocation.GeoLocationRepository
import mapper.LocationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import snackbar.SnackbarStateHolder

class FirstLocationRepositoryDefinition : Function2<Scope, ParametersHolder, FirstLocationRepository> {
    /**
     * Each scope.get fails if its type has no definition in the graph, so all eight types must be
     * registered before this runs.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): FirstLocationRepository = FirstLocationRepository(
        scope.get<LocationCommonRepository>(),
        scope.get<GeoLocationRepository>(),
        scope.get<PreferFavoritesRepository>(),
        scope.get<SnackbarStateHolder>(),
        scope.get<StringProvider>(),
        scope.get<HistoryDataSource>(),
        scope.get<SettingsDataSource>(),
        scope.get<LocationMapper>()
    )
}
