/*
 * Each call builds a new interactor that reports to the activity itself and runs in the activity's
 * lifecycle scope, so its work is cancelled with the activity. Its API comes from the global Koin
 * container, and it uses the activity's language code.
 */
package no.renrolor.yr.weatherdetail.observation.injection

import androidx.lifecycle.lifecycleScope
import no.renrolor.yr.common.util.LanguageProviderImpl
import no.renrolor.yr.weatherdetail.observation.ObservationInteractor
import no.renrolor.yr.weatherdetail.observation.view.ObservationDetailActivity
import org.koin.core.context.GlobalContext

/** Gives the observation screen its interactor, working in the activity's lifecycle scope. */
class ObservationModule(private val activity: ObservationDetailActivity) {
    fun provideInteractor() = ObservationInteractor(activity, activity.lifecycleScope, GlobalContext.get().get(),
            LanguageProviderImpl.getLanguageCode(activity))
}
