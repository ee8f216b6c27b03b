/*
 * Holds Compose-observable state for a temperature card: the latest ObservedValueBO, the LineData
 * for its graph, and two independent flags set through setWarm and setCold. Writes go only through
 * the setters, and each one replaces a single value and recomposes its readers.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.github.mikephil.charting.data.LineData
import no.renrolor.yr.domain.bo.observation.ObservedValueBO

class TemperatureState {
    var tempObject by mutableStateOf(ObservedValueBO())
        private set
    var graphData by mutableStateOf(LineData())
        private set
    var hasWarm by mutableStateOf(false)
        private set
    var hasCold by mutableStateOf(false)
        private set

    fun setWarm(aboveZero: Boolean) {
        hasWarm = aboveZero
    }

    fun setCold(belowZero: Boolean) {
        hasCold = belowZero
    }

    fun setTemperature(temperatureBO: ObservedValueBO) {
        tempObject = temperatureBO
    }

    fun setData(data: LineData) {
        graphData = data
    }
}
