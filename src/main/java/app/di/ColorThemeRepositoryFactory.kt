/*
 * Koin definition function that builds ColorThemeRepository from the widget setting store, the
 * StringProvider passed as res and the UserDataRepository. repositoryModule registers it with
 * factory, so each request gets a new instance.
 */
package app.di

import app.core.StringProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.user.UserDataRepository
import app.widget.configure.ColorThemeRepository
import app.widget.store.WidgetSettingDataSource

internal class ColorThemeRepositoryFactory : (Scope, ParametersHolder) -> ColorThemeRepository {
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): ColorThemeRepository =
      ColorThemeRepository(dataSource = scope.get<WidgetSettingDataSource>(),
      res = scope.get<StringProvider>(),
      userDataRepository = scope.get<UserDataRepository>())
}
