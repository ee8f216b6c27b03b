/*
 * Koin definition that builds LocationCommonRepository from five scope lookups. repositoryModule
 * registers it with single, so the instance requested by several other definitions is created once
 * and shared.
 */
package app.di

import app.location.repository.LocationCommonRepository
import mapper.LocationMapper
import app.search2.SearchRepository
import datasource.request.RequestHelper
import location.data.LocationDataSource
import state.TextState

class LocationCommonRepositorySingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LocationCommonRepository {
    /**
     * RequestHelper is registered with factory, so this shared repository keeps its own
     * RequestHelper instance for its whole life.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LocationCommonRepository {
        // Positional arguments follow LocationCommonRepository's constructor order. RequestHelper
        // and TextState are also requested by the ForecastCommonRepository factory.
        return LocationCommonRepository(
            scope.get(LocationDataSource::class, null, null),
            scope.get(SearchRepository::class, null, null),
            scope.get(RequestHelper::class, null, null),
            scope.get(TextState::class, null, null),
            scope.get(LocationMapper::class, null, null)
        )
    }
}
