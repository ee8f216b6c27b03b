/*
 * Koin definition function for HistoryRepository, which draws forecast, location, favourites,
 * user, settings, selection and geo-location objects and three mappers from the container.
 * repositoryModule registers it with single, so every dependency is resolved once, on first
 * request, and held for the container's lifetime.
 */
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
 * Thirteen dependencies. FavoritesRepository is requested directly, although
 * PreferFavoritesRepositorySingleton also passes it into PreferFavoritesRepository, which is
 * requested here too.
 */
class HistoryRepositorySingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> HistoryRepository {
    /**
     * Builds a new HistoryRepository on each call; the single definition calls it once.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): HistoryRepository {
        // FavoritesRepository, PreferFavoritesRepository, ForecastCommonRepository,
        // LocationCommonRepository and UserDataRepository are singles in repositoryModule, so this
        // repository works on the same instances the other repositories get. historyBOMapper takes
        // SummaryMapper and warningsMapper takes WarningMapper.
        return HistoryRepository(
            refreshForecastDataSource = scope.get(RefreshForecastDataSource::class, null, null),
            locationMapper = scope.get(LocationMapper::class, null, null),
            historyBOMapper = scope.get(SummaryMapper::class, null, null),
            warningsMapper = scope.get(WarningMapper::class, null, null),
            locationCommonRepository = scope.get(LocationCommonRepository::class, null, null),
            forecastCommonRepository = scope.get(ForecastCommonRepository::class, null, null),
            favoritesRepository = scope.get(FavoritesRepository::class, null, null),
            preferFavoritesRepository = scope.get(PreferFavoritesRepository::class, null, null),
            userDataRepository = scope.get(UserDataRepository::class, null, null),
            historyDataSource = scope.get(HistoryDataSource::class, null, null),
            settingsDataSource = scope.get(SettingsDataSource::class, null, null),
            selectedLocationDataSource = scope.get(SelectedLocationDataSource::class, null, null),
            geoLocationRepository = scope.get(GeoLocationRepository::class, null, null),
        )
    }
}
