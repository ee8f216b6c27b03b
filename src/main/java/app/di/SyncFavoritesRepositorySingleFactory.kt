/*
 * Builds a SyncFavoritesRepository from six definitions resolved in the given scope and passed by
 * name, so their order is free. The SnackbarStateHolder definition is handed over as
 * snackbarRepository, so the repository gets whichever holder instance the container resolves for
 * that type. The parameters are ignored.
 */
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

internal class SyncFavoritesRepositorySingleFactory : (Scope, ParametersHolder) -> SyncFavoritesRepository {
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder
  ): SyncFavoritesRepository = SyncFavoritesRepository(
    userDataRepository = scope.get<UserDataRepository>(),
    settingsDataSource = scope.get<SettingsDataSource>(),
    historyDataSource = scope.get<HistoryDataSource>(),
    locationCommonRepository = scope.get<LocationCommonRepository>(),
    snackbarRepository = scope.get<SnackbarStateHolder>(),
    locationMapper = scope.get<LocationMapper>()
  )
}
