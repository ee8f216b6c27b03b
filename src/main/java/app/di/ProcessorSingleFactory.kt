package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings2.SettingsDataSource
import tabprocessor.TabProcessor
import app.tabs.TabStateHolder

/**
 * Builds a TabProcessor from settings and the tab state holder. Resolution parameters are ignored.
 */
internal class ProcessorSingleFactory : (Scope, ParametersHolder) -> TabProcessor {
  /**
   * SettingsDataSource is passed under the name settings.
   */
  override operator fun invoke(`$this$single`: Scope,
      it: ParametersHolder): TabProcessor = TabProcessor(settings =
      `$this$single`.get<SettingsDataSource>(), tabsHolder =
      `$this$single`.get<TabStateHolder>())
}
