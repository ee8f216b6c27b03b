package app.di

import no.renrolor.innlogging.library.LoginService
import repository.user.LoginRepository2
import state.TextState
import app.settings2.SettingsDataSource

class LoginCoordinatorSingleton: (ju.a_2, fu.a_2) -> LoginRepository2 {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): LoginRepository2 {
        // Positional arguments: login service, text state, settings source, matching
        // LoginRepository2's constructor. parameters is unused.
        return LoginRepository2(
            scope.b(LoginService::class, null, null),
            scope.b(TextState::class, null, null),
            scope.b(SettingsDataSource::class, null, null)
        )
    }
}
