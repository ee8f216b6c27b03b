/*
 * Builds a TopBarLocationRepository by resolving twelve collaborators from the scope and passing
 * them positionally. Each lookup is by class with no qualifier and no parameters, so it takes the
 * default definition of that type, and the incoming ParametersHolder is not used. The
 * collaborators cover forecast, location, favourites, settings, refresh, user data, login and
 * snackbar state, so construction needs all twelve of these types to be resolvable in the same
 * scope. If any one of them has no definition, the get for it throws and no repository is built.
 */
package app.di

import app.location.repository.LocationCommonRepository
import app.location2.SelectedLocationDataSource
import app.favorites.FavoritesRepository
import app.settings2.SettingsDataSource
import app.location4.LocationUiMapper
import datasource.request.RefreshForecastDataSource
import mapper.LocationMapper
import app.forecast.ForecastCommonRepository
import repository.topbar.TopBarLocationRepository
import repository.user.LikelyYrOnlyUserRepository
import repository.user.LoginRepository2
import repository.user.UserDataRepository
import snackbar.SnackbarStateHolder

class TopBarLocationRepositorySingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> TopBarLocationRepository {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): TopBarLocationRepository {
        // Twelve positional arguments, all of distinct types, whose order must track
        // TopBarLocationRepository's constructor exactly. SnackbarStateHolder is requested through
        // scope.b here, while SnackbarStateHolderSingleton builds a new one on each invoke.
        return TopBarLocationRepository(
            scope.get(ForecastCommonRepository::class, null, null),
            scope.get(LocationCommonRepository::class, null, null),
            scope.get(SelectedLocationDataSource::class, null, null),
            scope.get(FavoritesRepository::class, null, null),
            scope.get(SettingsDataSource::class, null, null),
            scope.get(RefreshForecastDataSource::class, null, null),
            scope.get(UserDataRepository::class, null, null),
            scope.get(SnackbarStateHolder::class, null, null),
            scope.get(LocationUiMapper::class, null, null),
            scope.get(LocationMapper::class, null, null),
            scope.get(LoginRepository2::class, null, null),
            scope.get(LikelyYrOnlyUserRepository::class, null, null)
        )
    }
}
