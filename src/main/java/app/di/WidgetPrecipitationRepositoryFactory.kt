/*
 * Builds a WidgetPrecipitationRepository from four scope definitions passed positionally, so their
 * order must follow the constructor: widget forecast mapper, widget error mapper, common forecast
 * repository, then common widget repository. No qualifier or parameters are used, and the incoming
 * ParametersHolder is ignored.
 */
package app.di

import app.forecast.ForecastCommonRepository
import app.ui.mapper.ForecastWidgetMapper
import app.ui.mapper.WidgetErrorMapper
import app.widget.WidgetCommonRepository
import app.widget.WidgetPrecipitationRepository

class WidgetPrecipitationRepositoryFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WidgetPrecipitationRepository {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WidgetPrecipitationRepository {
        return WidgetPrecipitationRepository(
            scope.get(ForecastWidgetMapper::class, null, null),
            scope.get(WidgetErrorMapper::class, null, null),
            scope.get(ForecastCommonRepository::class, null, null),
            scope.get(WidgetCommonRepository::class, null, null)
        )
    }
}
