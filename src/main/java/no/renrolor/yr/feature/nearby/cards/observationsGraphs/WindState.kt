/*
 * Holds the latest wind observation as Compose state, starting from a default ObservedWindBO.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import no.renrolor.yr.domain.bo.observation.ObservedWindBO
import timber.log.Timber

class WindState {
    var windObject by mutableStateOf(ObservedWindBO())
        private set

    fun setWind(windBO: ObservedWindBO) {
        windObject = windBO
        // Each replacement is logged through Timber at debug level, using the object's string
        // form.
        Timber.d("New windObject $windObject")
    }
}
