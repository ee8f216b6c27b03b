/*
 * Koin definition that assembles a LikelyYrOnlyUserRepository by resolving six dependencies from
 * the calling scope. repositoryModule registers it with single, so invoke runs once, on first
 * request, and every later request reuses that instance.
 */
package app.di

import app.history2.HistoryDataSource
import app.location.repository.LocationCommonRepository
import app.settings2.SettingsDataSource
import mapper.LocationMapper
import geolocation.GeoLocationRepository
import repository.user.LikelyYrOnlyUserRepository
import state.TextState

internal class LikelyYrOnlyUserRepositorySingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LikelyYrOnlyUserRepository {
    /**
     * Each get passes a null qualifier and null parameters, so only the unqualified definition of
     * each type is used; a missing one throws and no repository is built.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LikelyYrOnlyUserRepository {
        // Six positional arguments, TextState first, following the constructor's parameter order.
        // The parameters argument is never read.
        return LikelyYrOnlyUserRepository(
            scope.get(TextState::class, null, null),
            scope.get(HistoryDataSource::class, null, null),
            scope.get(SettingsDataSource::class, null, null),
            scope.get(GeoLocationRepository::class, null, null),
            scope.get(LocationCommonRepository::class, null, null),
            scope.get(LocationMapper::class, null, null)
        )
    }
}
