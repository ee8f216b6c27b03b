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

/**
 * parameters is never read, so the result depends only on scope.
 */
class SyncCoordinatorSingleton: (ju.a_2, fu.a_2) -> TopBarLocationRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): TopBarLocationRepository {
        // Twelve positional arguments, all of distinct types, whose order must track
        // TopBarLocationRepository's constructor exactly. SnackbarStateHolder is requested through
        // scope.b here, while EmptyServiceSingleton builds a new one on each invoke.
        return TopBarLocationRepository(
            scope.b(ForecastCommonRepository::class, null, null),
            scope.b(LocationCommonRepository::class, null, null),
            scope.b(SelectedLocationDataSource::class, null, null),
            scope.b(FavoritesRepository::class, null, null),
            scope.b(SettingsDataSource::class, null, null),
            scope.b(RefreshForecastDataSource::class, null, null),
            scope.b(UserDataRepository::class, null, null),
            scope.b(SnackbarStateHolder::class, null, null),
            scope.b(LocationUiMapper::class, null, null),
            scope.b(LocationMapper::class, null, null),
            scope.b(LoginRepository2::class, null, null),
            scope.b(LikelyYrOnlyUserRepository::class, null, null)
        )
    }
}
