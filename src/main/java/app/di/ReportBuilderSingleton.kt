package app.di

import app.history2.HistoryDataSource
import app.location.repository.LocationCommonRepository
import app.settings2.SettingsDataSource
import mapper.LocationMapper
import geolocation.GeoLocationRepository
import repository.user.LikelyYrOnlyUserRepository
import state.TextState

class ReportBuilderSingleton: (ju.a_2, fu.a_2) -> LikelyYrOnlyUserRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): LikelyYrOnlyUserRepository {
        // Six positional arguments, TextState first, following the constructor's parameter order.
        // The parameters argument is never read.
        return LikelyYrOnlyUserRepository(
            scope.b(TextState::class, null, null),
            scope.b(HistoryDataSource::class, null, null),
            scope.b(SettingsDataSource::class, null, null),
            scope.b(GeoLocationRepository::class, null, null),
            scope.b(LocationCommonRepository::class, null, null),
            scope.b(LocationMapper::class, null, null)
        )
    }
}
