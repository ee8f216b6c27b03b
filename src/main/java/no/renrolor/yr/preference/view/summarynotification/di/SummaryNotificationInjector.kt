/*
 * Gives the location chooser activity a view model factory whose two constructor arguments come
 * from the global Koin container. inject must run after Koin has started, because it fetches the
 * container at once; the two dependencies are resolved only when the factory builds the view
 * model, by the parameter types of its constructor.
 */
package no.renrolor.yr.preference.view.summarynotification.di

import no.renrolor.yr.common.di.ViewModelFactory
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.preference.view.summarynotification.SummaryNotificationChooseLocationActivity
import no.renrolor.yr.preference.view.summarynotification.SummaryNotificationViewModel
import org.koin.core.context.GlobalContext

/**
 * The location chooser's component on the application component; its view model's parts come from the
 * application's Koin graph.
 */
class SummaryNotificationInjector private constructor() {

    fun inject(activity: SummaryNotificationChooseLocationActivity) {
        val koin = GlobalContext.get()
        // Each time the factory is asked, it builds a new view model and resolves both arguments
        // again from the container fetched above.
        activity.viewModelFactory = ViewModelFactory { SummaryNotificationViewModel(koin.get(), koin.get()) }
    }

    class Builder {
        /**
         * Returns the same builder so calls can be chained; nothing is stored.
         */
        fun appComponent(appComponent: AppComponent) = this

        /**
         * Each build returns a fresh injector with no state of its own.
         */
        fun build() = SummaryNotificationInjector()
    }

    companion object {
        fun builder() = Builder()
    }
}
