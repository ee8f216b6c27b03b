/*
 * Koin definition function that assembles ForecastCommonRepository from the forecast, celestial,
 * nowcast, auto-text and warnings data sources plus request, filtering, merging and language
 * helpers. repositoryModule registers it with single. The filter and merger are factories there,
 * yet this repository gets them only once, when it is first built. HistoryRepository,
 * NearbyRepository and OldLocationForecastRepository then all receive this one instance.
 */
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

class ForecastCommonRepositorySingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ForecastCommonRepository {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ForecastCommonRepository {
        // Each get passes a null qualifier and null parameters, taking the default definition for
        // that class; removeOldIntervalsUtil receives ForecastIntervalFilter and
        // addNowCastToForecastUtil receives NowcastMerger.
        return ForecastCommonRepository(
            forecastDataSource = scope.get(ForecastDataSource::class, null, null),
            celestialEventDataSource = scope.get(CelestialEventDataSource::class, null, null), nowCastDataSource = scope.get(NowCastDataSource::class, null, null), autoTextDataSource = scope.get(AutoTextDataSource::class, null, null),
            warningsDataSource = scope.get(WarningsDataSource::class, null, null), requestHelper = scope.get(RequestHelper::class, null, null), removeOldIntervalsUtil = scope.get(ForecastIntervalFilter::class, null, null), addNowCastToForecastUtil = scope.get(NowcastMerger::class, null, null), languageProvider = scope.get(TextState::class, null, null)
        )
    }
}
