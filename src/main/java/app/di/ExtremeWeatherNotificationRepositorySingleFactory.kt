/*
 * Koin definition function that builds ExtremeWeatherNotificationRepository from seven container
 * objects: the lifecycle data source and scope, the extreme data source, a mapper, the request
 * helper, language state and the selected location. repositoryModule registers it with single, so
 * it is built once, on first request, and shared afterwards.
 */
package app.di

import app.weather.datasource.ExtremeDataSource
import app.mapping.ExtremeMapper
import repository.lifecycle.AppLifecycleScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import datasource.request.AppLifecycleDataSource
import datasource.request.RequestHelper
import app.location2.SelectedLocationDataSource
import state.TextState
import warning.ExtremeWeatherNotificationRepository

internal class ExtremeWeatherNotificationRepositorySingleFactory : (Scope, ParametersHolder) -> ExtremeWeatherNotificationRepository {
  /**
   * Named arguments pair parameters with differently named types: languageProvider takes
   * TextState, extremeWeatherBOMapper takes ExtremeMapper and currentLocation takes
   * SelectedLocationDataSource.
   */
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): ExtremeWeatherNotificationRepository =
      ExtremeWeatherNotificationRepository(appLifecycleDataSource =
      scope.get<AppLifecycleDataSource>(), appLifecycleScope =
      scope.get<AppLifecycleScope>(), extremeDataSource =
      scope.get<ExtremeDataSource>(), languageProvider =
      scope.get<TextState>(), requestHelper =
      scope.get<RequestHelper>(), extremeWeatherBOMapper =
      scope.get<ExtremeMapper>(), currentLocation =
      scope.get<SelectedLocationDataSource>())
}
