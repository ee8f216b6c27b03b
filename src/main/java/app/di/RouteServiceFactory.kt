package app.di

import app.forecast.ForecastCommonRepository
import app.ui.mapper.ForecastWidgetMapper
import app.ui.mapper.WidgetErrorMapper
import app.widget.WidgetCommonRepository
import app.widget.WidgetPrecipitationRepository

class RouteServiceFactory: (ju.a_2, fu.a_2) -> WidgetPrecipitationRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): WidgetPrecipitationRepository {
        // Two mappers come before the two repositories. The order is positional and must match
        // WidgetPrecipitationRepository's constructor; parameters goes unused.
        return WidgetPrecipitationRepository(
            scope.b(ForecastWidgetMapper::class, null, null),
            scope.b(WidgetErrorMapper::class, null, null),
            scope.b(ForecastCommonRepository::class, null, null),
            scope.b(WidgetCommonRepository::class, null, null)
        )
    }
}
