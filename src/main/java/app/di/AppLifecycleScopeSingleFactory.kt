/*
 * Koin definition function that builds a new AppLifecycleScope with no dependencies, ignoring the
 * scope and parameters it is handed.
 */
package app.di

import repository.lifecycle.AppLifecycleScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppLifecycleScopeSingleFactory : (Scope, ParametersHolder) -> AppLifecycleScope {
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): AppLifecycleScope =
      AppLifecycleScope()
}
