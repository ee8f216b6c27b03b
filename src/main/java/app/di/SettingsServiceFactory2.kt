package app.di

import app.core.StringProvider
import app.history2.HistoryDataSource
import app.location5.LocationIdToLocationNameService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings2.SettingsDataSource
import repository.user.UserDataRepository
import app.widget.WidgetDataSource
import app.widget.configure.WidgetLocationRepository
import app.widget.store.WidgetSettingDataSource

/**
 * Builds a WidgetLocationRepository from seven resolved dependencies. Each call to invoke makes a
 * new instance, and the ParametersHolder is unused.
 */
internal class SettingsServiceFactory2 : (Scope, ParametersHolder) -> WidgetLocationRepository {
  /**
   * WidgetSettingDataSource goes to dataSource and WidgetDataSource goes to widgetDataSource.
   * These are separate types, resolved separately.
   */
  override operator fun invoke(`$this$factory`: Scope,
      it: ParametersHolder): WidgetLocationRepository =
      WidgetLocationRepository(dataSource = `$this$factory`.get<WidgetSettingDataSource>(),
      settingsDataSource = `$this$factory`.get<SettingsDataSource>(),
      historyDataSource = `$this$factory`.get<HistoryDataSource>(),
      res = `$this$factory`.get<StringProvider>(),
      locationIdToLocationNameService = `$this$factory`.get<LocationIdToLocationNameService>(),
      userDataRepository = `$this$factory`.get<UserDataRepository>(),
      widgetService = `$this$factory`.get<WidgetDataSource>())
}
