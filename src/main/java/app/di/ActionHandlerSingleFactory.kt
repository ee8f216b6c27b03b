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

/**
 * Builds an ExtremeWeatherNotificationRepository from seven container definitions. Resolution
 * parameters are ignored.
 */
internal class ActionHandlerSingleFactory : (Scope, ParametersHolder) -> ExtremeWeatherNotificationRepository {
  /**
   * AppLifecycleDataSource and AppLifecycleScope are both resolved, as appLifecycleDataSource and
   * appLifecycle respectively. Named arguments are evaluated in the order written.
   */
  override operator fun invoke(`$this$single`: Scope,
      it: ParametersHolder): ExtremeWeatherNotificationRepository =
      ExtremeWeatherNotificationRepository(appLifecycleDataSource =
      `$this$single`.get<AppLifecycleDataSource>(), appLifecycleScope =
      `$this$single`.get<AppLifecycleScope>(), extremeDataSource =
      `$this$single`.get<ExtremeDataSource>(), languageProvider =
      `$this$single`.get<TextState>(), requestHelper =
      `$this$single`.get<RequestHelper>(), extremeWeatherBOMapper =
      `$this$single`.get<ExtremeMapper>(), currentLocation =
      `$this$single`.get<SelectedLocationDataSource>())
}
