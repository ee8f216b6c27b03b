/*
 * Builds a WebcamRepository from seven scope definitions passed positionally, so their order must
 * follow the constructor; the reified get<T>() resolves each by its type argument. Implementing
 * Function2 directly is the same as the (Scope, ParametersHolder) -> T function type the other
 * factories use, and parametersHolder is ignored.
 */
package app.di

import app.aurora2.WebcamMapper
import app.location2.SelectedLocationDataSource
import app.nearby.WebcamsDataSource
import app.settings2.SettingsDataSource
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.nearby.WebcamRepository
import state.TextState

class WebcamRepositoryDefinition : Function2<Scope, ParametersHolder, WebcamRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): WebcamRepository = WebcamRepository(
        scope.get<SelectedLocationDataSource>(),
        scope.get<RequestHelper>(),
        scope.get<WebcamsDataSource>(),
        scope.get<TextState>(),
        scope.get<WebcamMapper>(),
        scope.get<SettingsDataSource>(),
        scope.get<RefreshForecastDataSource>()
    )
}
