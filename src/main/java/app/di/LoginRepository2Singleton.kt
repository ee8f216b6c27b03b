/*
 * Koin definition that builds LoginRepository2 from a login service, text state and settings
 * source. It is registered with single, so one instance is created on first request and then
 * reused.
 */
package app.di

import no.renrolor.innlogging.library.LoginService
import repository.user.LoginRepository2
import state.TextState
import app.settings2.SettingsDataSource

class LoginRepository2Singleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LoginRepository2 {
    /**
     * A failed lookup throws before the constructor runs.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LoginRepository2 {
        // Positional arguments: login service, text state, settings source, matching
        // LoginRepository2's constructor. parameters is unused.
        return LoginRepository2(
            scope.get(LoginService::class, null, null),
            scope.get(TextState::class, null, null),
            scope.get(SettingsDataSource::class, null, null)
        )
    }
}
