package app.di

import app.forecast10.ForecastRepository
import app.forecast8.SubSeasonalForecastDataSource
import app.settings2.SettingsDataSource
import app.tabs.TabStateHolder
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import forecast.subseasonal.SubSeasonalForecastMapper
import app.location2.SelectedLocationDataSource

class NotificationRouterSingleton: (ju.a_2, fu.a_2) -> ForecastRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): ForecastRepository {
        // Seven positional arguments in ForecastRepository's constructor order, selected location
        // first. This ForecastRepository comes from app.forecast10 and is not
        // ForecastCommonRepository; parameters is ignored.
        return ForecastRepository(
            scope.b(SelectedLocationDataSource::class, null, null),
            scope.b(SubSeasonalForecastDataSource::class, null, null),
            scope.b(RequestHelper::class, null, null),
            scope.b(RefreshForecastDataSource::class, null, null),
            scope.b(TabStateHolder::class, null, null),
            scope.b(SubSeasonalForecastMapper::class, null, null),
            scope.b(SettingsDataSource::class, null, null)
        )
    }
}
