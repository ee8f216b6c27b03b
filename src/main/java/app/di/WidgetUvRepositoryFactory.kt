/*
 * Builds a WidgetUvRepository from four positional scope definitions, in an order that differs
 * from the precipitation factory: the two repositories come first, then the UV mapper and the
 * error mapper. The order must follow WidgetUvRepository's constructor, and the parameters are
 * ignored.
 */
package app.di

import app.forecast.ForecastCommonRepository
import app.ui.mapper.UvForecastMapper
import app.ui.mapper.WidgetErrorMapper
import app.widget.WidgetCommonRepository
import app.widget.WidgetUvRepository

class WidgetUvRepositoryFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WidgetUvRepository {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WidgetUvRepository {
        return WidgetUvRepository(
            scope.get(ForecastCommonRepository::class, null, null),
            scope.get(WidgetCommonRepository::class, null, null),
            scope.get(UvForecastMapper::class, null, null),
            scope.get(WidgetErrorMapper::class, null, null)
        )
    }
}
