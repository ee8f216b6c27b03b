/*
 * Registers the app lifecycle pair as singletons: one AppLifecycleScope and one AppLifecycle.
 */
package app.di

import app.main.AppLifecycle
import org.koin.dsl.module
import repository.lifecycle.AppLifecycleScope

object AppLifecycleModule {
    val module =
        module {
            single {
                AppLifecycleScope()
            }
            single {
                // Each get() takes its type from the AppLifecycle constructor parameter, so
                // appLifecycleScope comes from the container, where this module defines it as a
                // single.
                AppLifecycle(
                    context = get(),
                    appLifecycleDataSource = get(),
                    appLifecycleScope = get(),
                    settingsDataSource = get(),
                    platformService = get(),
                )
            }
        }
}
