/*
 * Builds a WidgetLargeRepository from the widget forecast mapper, the common forecast repository
 * and the common widget repository. They are passed in constructor order with no qualifier, and
 * the ParametersHolder is ignored.
 */
package app.di

import app.forecast.ForecastCommonRepository
import app.ui.mapper.ForecastWidgetMapper
import app.widget.WidgetCommonRepository
import app.widget.WidgetLargeRepository

class WidgetLargeRepositoryFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WidgetLargeRepository {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WidgetLargeRepository {
        return WidgetLargeRepository(
            scope.get(ForecastWidgetMapper::class, null, null),
            scope.get(ForecastCommonRepository::class, null, null),
            scope.get(WidgetCommonRepository::class, null, null)
        )
    }
}
