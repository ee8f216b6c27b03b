package app.di

import app.core.StringProvider
import app.history2.HistoryDataSource
import app.location.repository.LocationCommonRepository
import mapper.LocationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings2.SettingsDataSource
import snackbar.SnackbarStateHolder
import repository.user.SyncFavoritesRepository
import repository.user.UserDataRepository

/**
 * Builds a SyncFavoritesRepository from six definitions in the container. The ParametersHolder is
 * never read, so any parameters passed at resolution are ignored.
 */
internal class SyncRepositoryFactory : (Scope, ParametersHolder) -> SyncFavoritesRepository {
  /**
   * Koin's get throws if any of these types has no definition, and then no repository is built.
   */
  override operator fun invoke(
    `$this$single`: Scope,
    it: ParametersHolder
  ): SyncFavoritesRepository = SyncFavoritesRepository(
    userDataRepository = `$this$single`.get<UserDataRepository>(),
    settingsDataSource = `$this$single`.get<SettingsDataSource>(),
    historyDataSource = `$this$single`.get<HistoryDataSource>(),
    locationCommonRepository = `$this$single`.get<LocationCommonRepository>(),
    snackbarRepository = `$this$single`.get<SnackbarStateHolder>(),
    locationMapper = `$this$single`.get<LocationMapper>()
  )
}
