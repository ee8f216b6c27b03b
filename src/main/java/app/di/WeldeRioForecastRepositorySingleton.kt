/*
 * Koin definition that builds WeldeRioForecastRepository from seven scope lookups: the selected
 * location, the sub-seasonal forecast data source and its mapper, the request helper, the refresh
 * data source, the tab state holder and settings. repositoryModule registers it with single, so it
 * is built once, on first request, and shared by all consumers.
 */
package app.di

import app.forecast10.WeldeRioForecastRepository
import app.forecast8.SubSeasonalForecastDataSource
import app.settings2.SettingsDataSource
import app.tabs.TabStateHolder
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import forecast.subseasonal.SubSeasonalForecastMapper
import app.location2.SelectedLocationDataSource

class WeldeRioForecastRepositorySingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WeldeRioForecastRepository {
    /**
     * RequestHelper is a factory definition, so this singleton holds its own RequestHelper for as
     * long as it lives. A missing unqualified definition for any of the seven types throws here.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WeldeRioForecastRepository {
        // Seven positional arguments in WeldeRioForecastRepository's constructor order, selected location
        // first. This WeldeRioForecastRepository comes from app.forecast10 and is not
        // ForecastCommonRepository; parameters is ignored.
        return WeldeRioForecastRepository(
            scope.get(SelectedLocationDataSource::class, null, null),
            scope.get(SubSeasonalForecastDataSource::class, null, null),
            scope.get(RequestHelper::class, null, null),
            scope.get(RefreshForecastDataSource::class, null, null),
            scope.get(TabStateHolder::class, null, null),
            scope.get(SubSeasonalForecastMapper::class, null, null),
            scope.get(SettingsDataSource::class, null, null)
        )
    }
}
