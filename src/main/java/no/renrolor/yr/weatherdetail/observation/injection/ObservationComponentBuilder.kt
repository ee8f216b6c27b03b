/*
 * Acts as both builder and component: build returns this same object, and inject asks the stored
 * module for a new interactor.
 */
package no.renrolor.yr.weatherdetail.observation.injection

import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.weatherdetail.observation.view.ObservationDetailActivity

/** The observation screen's component on the application component: injects ObservationModule's interactor. */
class ObservationComponentBuilder private constructor() {
    /**
     * observationModule must be called before inject; otherwise reading this lateinit throws.
     */
    private lateinit var module: ObservationModule

    /**
     * The application component is accepted and not used.
     */
    fun appComponent(appComponent: AppComponent) = this

    fun observationModule(observationModule: ObservationModule) = apply { module = observationModule }

    fun build() = this

    fun inject(activity: ObservationDetailActivity) {
        activity.interactor = module.provideInteractor()
    }

    companion object {
        fun builder() = ObservationComponentBuilder()
    }
}
