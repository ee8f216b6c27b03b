package app.di

import app.forecast.ForecastCommonRepository
import app.ui.mapper.ForecastWidgetMapper
import app.widget.WidgetCommonRepository
import app.widget.WidgetLargeRepository

class ServiceBundleFactory: (ju.a_2, fu.a_2) -> WidgetLargeRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): WidgetLargeRepository {
        // Arguments are positional, so their order must match the WidgetLargeRepository
        // constructor; parameters is never read here.
        return WidgetLargeRepository(
            scope.b(ForecastWidgetMapper::class, null, null),
            scope.b(ForecastCommonRepository::class, null, null),
            scope.b(WidgetCommonRepository::class, null, null)
        )
    }
}
