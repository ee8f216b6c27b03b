package app.di

import app.forecast.ForecastCommonRepository
import app.ui.mapper.UvForecastMapper
import app.ui.mapper.WidgetErrorMapper
import app.widget.WidgetCommonRepository
import app.widget.WidgetUvRepository

class ContentRepositoryFactory: (ju.a_2, fu.a_2) -> WidgetUvRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): WidgetUvRepository {
        // Unlike the other widget factories, the repositories come before the mappers here; the
        // order must match WidgetUvRepository's constructor.
        return WidgetUvRepository(
            scope.b(ForecastCommonRepository::class, null, null),
            scope.b(WidgetCommonRepository::class, null, null),
            scope.b(UvForecastMapper::class, null, null),
            scope.b(WidgetErrorMapper::class, null, null)
        )
    }
}
