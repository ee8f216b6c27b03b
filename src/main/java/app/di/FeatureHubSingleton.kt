package app.di

import app.location.repository.LocationCommonRepository
import mapper.LocationMapper
import app.search2.SearchRepository
import datasource.request.RequestHelper
import location.data.LocationDataSource
import state.TextState

class FeatureHubSingleton: (ju.a_2, fu.a_2) -> LocationCommonRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): LocationCommonRepository {
        // Positional arguments follow LocationCommonRepository's constructor order. RequestHelper
        // and TextState are also requested by the ForecastCommonRepository factory.
        return LocationCommonRepository(
            scope.b(LocationDataSource::class, null, null),
            scope.b(SearchRepository::class, null, null),
            scope.b(RequestHelper::class, null, null),
            scope.b(TextState::class, null, null),
            scope.b(LocationMapper::class, null, null)
        )
    }
}
