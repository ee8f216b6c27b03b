package app.di

import app.favorites.FavoritesRepository
import app.favorites.PreferFavoritesRepository
import app.forecast.ForecastCommonRepository
import app.history.HistoryRepository
import app.history2.HistoryDataSource
import app.location.repository.LocationCommonRepository
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import app.mapping.WarningMapper
import datasource.request.RefreshForecastDataSource
import mapper.LocationMapper
import forecast.summary.SummaryMapper
import geolocation.GeoLocationRepository
import repository.user.UserDataRepository

/**
 * Thirteen dependencies. FavoritesRepository is requested directly, although CacheBackedSingleton
 * also passes it into PreferFavoritesRepository, which is requested here too.
 */
class DataPipelineSingleton: (ju.a_2, fu.a_2) -> HistoryRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): HistoryRepository {
        // Named arguments, so this list need not follow the constructor's parameter order. A
        // renamed parameter fails compilation here instead of mis-wiring. The trailing comma is
        // legal Kotlin.
        return HistoryRepository(
            refreshForecastDataSource = scope.b(RefreshForecastDataSource::class, null, null),
            locationMapper = scope.b(LocationMapper::class, null, null),
            summaryMapper = scope.b(SummaryMapper::class, null, null),
            warningMapper = scope.b(WarningMapper::class, null, null),
            locationCommonRepository = scope.b(LocationCommonRepository::class, null, null),
            forecastCommonRepository = scope.b(ForecastCommonRepository::class, null, null),
            favoritesRepository = scope.b(FavoritesRepository::class, null, null),
            preferFavoritesRepository = scope.b(PreferFavoritesRepository::class, null, null),
            userDataRepository = scope.b(UserDataRepository::class, null, null),
            historyDataSource = scope.b(HistoryDataSource::class, null, null),
            settingsDataSource = scope.b(SettingsDataSource::class, null, null),
            selectedLocationDataSource = scope.b(SelectedLocationDataSource::class, null, null),
            geoLocationRepository = scope.b(GeoLocationRepository::class, null, null),
        )
    }
}
