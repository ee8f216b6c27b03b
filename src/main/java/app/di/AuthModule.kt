package app.di

import auth.LoginEventLogcat
import no.renrolor.innlogging.library.logging.LoginEventLogger
import org.koin.dsl.module

/**
 * What the login library (LibraryKoinModule) needs from the app: the receiver of its events.
 */
object AuthModule {
    val module = module {
        single<LoginEventLogger> { LoginEventLogcat() }
    }
}
