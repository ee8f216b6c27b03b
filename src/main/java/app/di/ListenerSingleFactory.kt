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

/**
 * Builds a MapInteractionRepository from six resolved dependencies. Resolution parameters are
 * ignored.
 */
internal class ListenerSingleFactory : (Scope, ParametersHolder) -> MapInteractionRepository {
  /**
   * MapLegendBuilder is passed as legendBuilder. A missing definition for any of the six types
   * makes get throw.
   */
  override operator fun invoke(`$this$single`: Scope,
      it: ParametersHolder): MapInteractionRepository =
      MapInteractionRepository(selectedLocationDataSource =
      `$this$single`.get<SelectedLocationDataSource>()
      , locationRepository =
      `$this$single`.get<LocationCommonRepository>(), settingsDataSource =
      `$this$single`.get<SettingsDataSource>(), mapInteractionMapper =
      `$this$single`.get<MapLegendBuilder>(), historyDataSource =
      `$this$single`.get<HistoryDataSource>(), userDataRepository =
      `$this$single`.get<UserDataRepository>())
}
