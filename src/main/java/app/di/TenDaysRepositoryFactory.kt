/*
 * Builds a TenDaysRepository from five scope definitions passed positionally. Each get uses no
 * qualifier and no parameters, so it resolves the default definition of that class, and the
 * ParametersHolder given to invoke is not forwarded.
 */
package app.di

import app.forecast3.ForecastTableRepository
import repository.graph.GraphRepository
import app.settings2.SettingsDataSource
import app.tabs.TabStateHolder
import datasource.request.RefreshForecastDataSource
import tendays2.TenDaysRepository

class TenDaysRepositoryFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> TenDaysRepository {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): TenDaysRepository {
        // The order of these arguments must match the order of TenDaysRepository's constructor
        // parameters.
        return TenDaysRepository(
            scope.get(GraphRepository::class, null, null),
            scope.get(ForecastTableRepository::class, null, null),
            scope.get(RefreshForecastDataSource::class, null, null),
            scope.get(SettingsDataSource::class, null, null),
            scope.get(TabStateHolder::class, null, null)
        )
    }
}
