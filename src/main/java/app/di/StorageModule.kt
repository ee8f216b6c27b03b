/*
 * Registers Koin factories, so each injection of the presenter or either notifier builds a new
 * instance with arguments resolved from the Koin graph at that moment.
 */
package app.di

import app.notify.aurora.AuroraNotifier
import app.push.notification.NotificationPresenter
import org.koin.core.module.Module
import org.koin.dsl.module
import app.widget.notification.DailyForecastNotifier

/**
 * Koin factories for the notification presenter and notifiers.
 */
object StorageModule {

    val module: Module = module {
        factory {
            NotificationPresenter(
                context = get(),
                platform = get()
            )
        }

        // Both notifiers also need a pushRepository definition; without one, Koin fails only when
        // a notifier is requested.
        factory {
            DailyForecastNotifier(
                context = get(),
                platform = get(),
                pushRepository = get()
            )
        }

        factory {
            AuroraNotifier(
                context = get(),
                platform = get(),
                pushRepository = get()
            )
        }

    }
}
