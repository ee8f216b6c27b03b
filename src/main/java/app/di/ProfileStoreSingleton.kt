package app.di

import app.forecast.ForecastCommonRepository
import app.location.repository.LocationCommonRepository
import app.forecast2.OldLocationForecastRepository

class ProfileStoreSingleton: (ju.a_2, fu.a_2) -> OldLocationForecastRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): OldLocationForecastRepository {
        // Built from the two common repositories, forecast then location. The order is positional;
        // parameters is unused.
        return OldLocationForecastRepository(
            scope.b(ForecastCommonRepository::class, null, null),
            scope.b(LocationCommonRepository::class, null, null)
        )
    }
}
