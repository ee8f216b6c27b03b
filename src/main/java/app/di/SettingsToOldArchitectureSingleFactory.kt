/*
 * Builds a SettingsToOldArchitecture around the SettingsDataSource resolved from the scope; the
 * resolution parameters are not read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings2.SettingsDataSource
import app.settings2.SettingsToOldArchitecture

internal class SettingsToOldArchitectureSingleFactory : (Scope, ParametersHolder) -> SettingsToOldArchitecture {
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): SettingsToOldArchitecture =
      SettingsToOldArchitecture(settingsDataSource =
      scope.get<SettingsDataSource>())
}
