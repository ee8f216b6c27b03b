/*
 * Koin definition function that builds PushRepository from the push notification data source,
 * settings, token source, AppSettings, language state, preferred favourites, geo-location and
 * location repositories. It is registered with factory, so each request builds a new
 * PushRepository around the same singleton repositories.
 */
package app.di

import app.core.AppSettings
import app.core.TokenSource
import app.favorites.PreferFavoritesRepository
import app.location.repository.LocationCommonRepository
import app.settings2.SettingsDataSource
import datasource.push.PushNotificationDataSource
import geolocation.GeoLocationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import push.PushRepository
import state.TextState

/**
 * Implements Function2 directly, which is the same type as the (Scope, ParametersHolder) -> T form
 * the other definitions use.
 */
class PushRepositoryFactory : Function2<Scope, ParametersHolder, PushRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PushRepository = PushRepository(
        scope.get<PushNotificationDataSource>(),
        scope.get<SettingsDataSource>(),
        scope.get<TokenSource>(),
        scope.get<AppSettings>(),
        scope.get<TextState>(),
        scope.get<PreferFavoritesRepository>(),
        scope.get<GeoLocationRepository>(),
        scope.get<LocationCommonRepository>()
    )
}
