/*
 * Koin definition function that builds MapInteractionRepository from the selected location,
 * location, settings, history and user data objects and the map legend builder. repositoryModule
 * registers it with single, so one repository keeps these dependencies for the container's
 * lifetime.
 */
package app.di

import app.history2.HistoryDataSource
import app.location.repository.LocationCommonRepository
import map.repository.MapInteractionRepository
import app.map.MapLegendBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import repository.user.UserDataRepository

internal class MapInteractionRepositorySingleFactory : (Scope, ParametersHolder) -> MapInteractionRepository {
  /**
   * Named arguments hide type changes: locationRepository takes LocationCommonRepository and
   * mapInteractionMapper takes MapLegendBuilder.
   */
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): MapInteractionRepository =
      MapInteractionRepository(selectedLocationDataSource =
      scope.get<SelectedLocationDataSource>()
      , locationRepository =
      scope.get<LocationCommonRepository>(), settingsDataSource =
      scope.get<SettingsDataSource>(), mapInteractionMapper =
      scope.get<MapLegendBuilder>(), historyDataSource =
      scope.get<HistoryDataSource>(), userDataRepository =
      scope.get<UserDataRepository>())
}
