package app.di

import app.core.StringProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings2.SettingsDataSource
import repository.user.SyncLanguageRepository
import repository.user.UserDataRepository

/**
 * Builds a SyncLanguageRepository from the user data repository, the settings data source and the
 * string provider.
 */
internal class CoreServiceSingleFactory : (Scope, ParametersHolder) -> SyncLanguageRepository {
  /**
   * Resolution parameters are ignored. A missing definition makes get throw.
   */
  override operator fun invoke(`$this$single`: Scope,
      it: ParametersHolder): SyncLanguageRepository =
      SyncLanguageRepository(userDataRepository = `$this$single`.get<UserDataRepository>(),
      settingsDataSource = `$this$single`.get<SettingsDataSource>(),
      resources = `$this$single`.get<StringProvider>())
}
