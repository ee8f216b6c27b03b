/*
 * Koin definition that wraps the scope's ConnectionService in a new RequestHelper. Both are
 * registered with factory, so each injection gets a new pair.
 */
package app.di

import connection.ConnectionService
import datasource.request.RequestHelper

class RequestHelperFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> RequestHelper {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): RequestHelper {
        // ConnectionService is RequestHelper's only argument here; parameters is unused.
        return RequestHelper(scope.get(ConnectionService::class, null, null))
    }
}
