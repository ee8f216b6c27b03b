/*
 * Holds three Compose-observable strings for a precipitation card (title, value and interval),
 * each starting empty. The setters are the only write path, and each write recomposes readers of
 * that property.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PrecipitationState {
    var precipitationTitle by mutableStateOf("")
        private set
    var precipitationValue by mutableStateOf("")
        private set
    var precipitationInterval by mutableStateOf("")
        private set

    fun setTitle(title: String) {
        precipitationTitle = title
    }

    fun setValue(value: String) {
        precipitationValue = value
    }

    fun setInterval(interval: String) {
        precipitationInterval = interval
    }
}
