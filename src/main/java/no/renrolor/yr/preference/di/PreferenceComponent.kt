/*
 * Gives dependencies to the settings activities and fragments, where each inject overload assigns
 * fields on one screen. Routers come from the PreferenceModule and the history service from the
 * AppComponent. The other services are looked up in the Koin graph at the time of the call. The
 * component is built only through Builder, which needs both the module and the app component to be
 * set before build.
 */
package no.renrolor.yr.preference.di

import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.common.di.ViewModelFactory
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.common.service.debuglogger.DebugTextViewerActivity
import no.renrolor.yr.preference.PreferenceActivity
import no.renrolor.yr.preference.view.DebugPreferenceFragment
import no.renrolor.yr.preference.view.HelpPreferenceFragment
import no.renrolor.yr.preference.view.MeasurementPreferenceFragment
import no.renrolor.yr.preference.view.OtherPreferenceFragment
import no.renrolor.yr.preference.view.PreferenceFragment
import no.renrolor.yr.preference.view.summarynotification.NotificationPreferenceFragment
import no.renrolor.yr.preference.view.summarynotification.NotificationPreferenceViewModel
import no.renrolor.yr.preference.view.summarynotification.SummaryNotificationViewModel
import org.koin.core.context.GlobalContext

/**
 * The settings screens' component on the application component: the router comes from the module,
 * the app-wide services from the application's Koin graph.
 */
class PreferenceComponent private constructor(private val module: PreferenceModule, private val appComponent: AppComponent) {

    /**
     * A getter, not a stored value: GlobalContext.get() runs on each access. Koin must therefore
     * be started before any inject call, and each field gets what the graph holds at that moment.
     */
    private val koin get() = GlobalContext.get()

    fun inject(activity: PreferenceActivity) {
        activity.analyticsService = koin.get()
    }

    fun inject(fragment: PreferenceFragment) {
        // The lambda looks up AnalyticsService only when a view model is created, not when the
        // fragment is injected.
        fragment.viewModelFactory = ViewModelFactory { NotificationPreferenceViewModel(koin.get<AnalyticsService>()) }
        // provideRouter makes a new PreferenceRouter on each call, so each screen gets its own
        // router for the module's activity.
        fragment.router = module.provideRouter()
        fragment.analyticsService = koin.get()
    }

    fun inject(fragment: HelpPreferenceFragment) {
        fragment.router = module.provideRouter()
    }

    fun inject(fragment: MeasurementPreferenceFragment) {
        fragment.analyticsService = koin.get()
        fragment.router = module.provideRouter()
    }

    fun inject(fragment: NotificationPreferenceFragment) {
        // Koin resolves both constructor arguments by their inferred types, first a Context and
        // then a PreferenceRepository.
        fragment.viewModelFactory = ViewModelFactory { SummaryNotificationViewModel(koin.get(), koin.get()) }
        fragment.analyticsService = koin.get()
    }

    fun inject(fragment: DebugPreferenceFragment) {}

    fun inject(activity: DebugTextViewerActivity) {
        activity.historyService = appComponent.provideHistoryService()
    }

    fun inject(fragment: OtherPreferenceFragment) {
        fragment.databaseManagementDao = koin.get()
    }

    class Builder {
        private lateinit var preferenceModule: PreferenceModule
        private lateinit var appComponent: AppComponent

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun preferenceModule(preferenceModule: PreferenceModule) = apply { this.preferenceModule = preferenceModule }

        /**
         * Calling build before both setters throws UninitializedPropertyAccessException, because
         * reading an unset lateinit property fails.
         */
        fun build() = PreferenceComponent(preferenceModule, appComponent)
    }

    companion object {
        fun builder() = Builder()
    }
}
