package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings2.SettingsDataSource
import app.sky.VisualizationRepository
import app.tabs.TabStateHolder

/**
 * Builds a VisualizationRepository from settings and the tab state holder. Resolution parameters are ignored.
 */
internal class VisualizationRepositorySingleFactory : (Scope, ParametersHolder) -> VisualizationRepository {
  /**
   * SettingsDataSource is passed as settingsDataSource and TabStateHolder as tabStateHolder.
   */
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): VisualizationRepository = VisualizationRepository(settingsDataSource =
      scope.get<SettingsDataSource>(), tabStateHolder =
      scope.get<TabStateHolder>())
}
