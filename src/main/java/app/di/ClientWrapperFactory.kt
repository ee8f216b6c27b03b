package app.di

import app.connection.ConnectionService
import datasource.request.RequestHelper

class ClientWrapperFactory: (ju.a_2, fu.a_2) -> RequestHelper {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): RequestHelper {
        // ConnectionService is RequestHelper's only argument here; parameters is unused.
        return RequestHelper(scope.b(ConnectionService::class, null, null))
    }
}
