package no.renrolor.yr.feature.nearby.modals

import no.renrolor.yr.domain.bo.nearby.NearbyIntent

// Intent handler that ignores every intent.
internal object PollenModalNearbyIntentHandler : Function1<NearbyIntent, Unit> {
    /**
     * Every intent returns Unit, so dispatching here has no effect.
     */
    override operator fun invoke(it: NearbyIntent) =
        Unit
}
