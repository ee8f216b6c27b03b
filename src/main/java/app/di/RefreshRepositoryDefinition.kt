/*
 * Creates a RefreshRepository from the selected-location, forecast-refresh and settings data
 * sources held in the Koin scope; the parameters holder is unused.
 */
package app.di

import app.location2.SelectedLocationDataSource
import app.refresh.RefreshRepository
import app.settings2.SettingsDataSource
import datasource.request.RefreshForecastDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RefreshRepositoryDefinition : Function2<Scope, ParametersHolder, RefreshRepository> {
    /**
     * Dependencies are resolved again on every invoke.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RefreshRepository =
        RefreshRepository(
            scope.get<SelectedLocationDataSource>(),
            scope.get<RefreshForecastDataSource>(),
            scope.get<SettingsDataSource>()
        )
}
