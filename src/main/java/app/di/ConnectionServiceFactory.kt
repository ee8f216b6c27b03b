/*
 * Koin definition function that builds a new ConnectionService from the container's Application;
 * repositoryModule registers it with factory.
 */
package app.di

import android.app.Application
import connection.ConnectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConnectionServiceFactory : (Scope, ParametersHolder) -> ConnectionService {
  override operator fun invoke(scope: Scope, it: ParametersHolder): ConnectionService =
      ConnectionService(application = scope.get<Application>())
}
