/*
 * Builds a WidgetLocationRepository from seven definitions passed by name. Two names differ from
 * their types: the StringProvider goes in as res and the WidgetDataSource as widgetService, while
 * dataSource receives the WidgetSettingDataSource. Nothing is read from the ParametersHolder, and
 * each get throws if its type has no definition in the scope.
 */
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

internal class WidgetLocationRepositoryFactory : (Scope, ParametersHolder) -> WidgetLocationRepository {
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): WidgetLocationRepository =
      WidgetLocationRepository(dataSource = scope.get<WidgetSettingDataSource>(),
      settingsDataSource = scope.get<SettingsDataSource>(),
      historyDataSource = scope.get<HistoryDataSource>(),
      res = scope.get<StringProvider>(),
      locationIdToLocationNameService = scope.get<LocationIdToLocationNameService>(),
      userDataRepository = scope.get<UserDataRepository>(),
      widgetService = scope.get<WidgetDataSource>())
}
