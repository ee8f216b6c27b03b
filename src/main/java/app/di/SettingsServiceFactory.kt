package app.di

import app.forecast.ForecastCommonRepository
import app.ui.mapper.ForecastWidgetMapper
import app.widget.WidgetCommonRepository
import app.widget.WidgetForecastRepository

class SettingsServiceFactory: (ju.a_2, fu.a_2) -> WidgetForecastRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): WidgetForecastRepository {
        // Same dependencies as ServiceBundleFactory, in the same order, matching
        // WidgetForecastRepository's positional constructor.
        return WidgetForecastRepository(
            scope.b(ForecastWidgetMapper::class, null, null),
            scope.b(ForecastCommonRepository::class, null, null),
            scope.b(WidgetCommonRepository::class, null, null)
        )
    }
}
