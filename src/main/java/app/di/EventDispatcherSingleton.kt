package app.di

import app.forecast.ForecastCommonRepository
import app.forecast.ForecastIntervalFilter
import app.forecast.NowcastMerger
import app.weather.datasource.WarningsDataSource
import datasource.forecast.AutoTextDataSource
import datasource.forecast.CelestialEventDataSource
import datasource.forecast.ForecastDataSource
import datasource.forecast.NowCastDataSource
import datasource.request.RequestHelper
import state.TextState

/**
 * parameters is ignored, and each invoke builds a new instance.
 */
class EventDispatcherSingleton: (ju.a_2, fu.a_2) -> ForecastCommonRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): ForecastCommonRepository {
        // Named arguments free the order, unlike the positional factories. Renaming a constructor
        // parameter breaks this call at compile time. Several arguments share a line.
        return ForecastCommonRepository(
            forecastDataSource = scope.b(ForecastDataSource::class, null, null),
            celestialEventDataSource = scope.b(CelestialEventDataSource::class, null, null), nowCastDataSource = scope.b(NowCastDataSource::class, null, null), autoTextDataSource = scope.b(AutoTextDataSource::class, null, null),
            warningsDataSource = scope.b(WarningsDataSource::class, null, null), requestHelper = scope.b(RequestHelper::class, null, null), forecastIntervalFilter = scope.b(ForecastIntervalFilter::class, null, null), nowcastMerger = scope.b(NowcastMerger::class, null, null), textState = scope.b(TextState::class, null, null)
        )
    }
}
