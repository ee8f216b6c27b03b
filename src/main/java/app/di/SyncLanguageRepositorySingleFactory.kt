/*
 * Builds a SyncLanguageRepository from the user data repository, the settings data source and the
 * StringProvider, which is passed as resources. The resolution parameters are ignored, and a
 * missing definition makes get throw.
 */
package app.di

import app.core.StringProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings2.SettingsDataSource
import repository.user.SyncLanguageRepository
import repository.user.UserDataRepository

internal class SyncLanguageRepositorySingleFactory : (Scope, ParametersHolder) -> SyncLanguageRepository {
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): SyncLanguageRepository =
      SyncLanguageRepository(userDataRepository = scope.get<UserDataRepository>(),
      settingsDataSource = scope.get<SettingsDataSource>(),
      resources = scope.get<StringProvider>())
}
