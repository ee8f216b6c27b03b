/*
 * Koin definition function that builds OldLocationForecastRepository from the shared
 * ForecastCommonRepository and LocationCommonRepository; registered with single.
 */
package app.di

import app.forecast.ForecastCommonRepository
import app.location.repository.LocationCommonRepository
import app.forecast2.OldLocationForecastRepository

class OldLocationForecastRepositorySingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> OldLocationForecastRepository {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): OldLocationForecastRepository {
        // Arguments are positional, so their order must follow the constructor's: forecast
        // repository first, location repository second.
        return OldLocationForecastRepository(
            scope.get(ForecastCommonRepository::class, null, null),
            scope.get(LocationCommonRepository::class, null, null)
        )
    }
}
