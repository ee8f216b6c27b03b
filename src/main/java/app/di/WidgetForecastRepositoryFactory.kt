/*
 * Builds a WidgetForecastRepository in the form of a Koin definition function. It resolves a
 * forecast widget mapper and the forecast and widget common repositories from the scope.
 */
package app.di

import app.forecast.ForecastCommonRepository
import app.ui.mapper.ForecastWidgetMapper
import app.widget.WidgetCommonRepository
import app.widget.WidgetForecastRepository

class WidgetForecastRepositoryFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WidgetForecastRepository {
    /**
     * Every call builds a new repository, and only unqualified definitions are looked up.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WidgetForecastRepository {
        // Same dependencies as WidgetLargeRepositoryFactory, in the same order, matching
        // WidgetForecastRepository's positional constructor.
        return WidgetForecastRepository(
            scope.get(ForecastWidgetMapper::class, null, null),
            scope.get(ForecastCommonRepository::class, null, null),
            scope.get(WidgetCommonRepository::class, null, null)
        )
    }
}
