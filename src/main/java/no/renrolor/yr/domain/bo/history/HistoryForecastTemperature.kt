/*
 * Holds one titled temperature value together with its colour and symbol.
 */
package no.renrolor.yr.domain.bo.history

import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.resources.ColorBO

data class HistoryForecastTemperature(
    val title: String,
    val temperature: Float,
    val temperatureColor: ColorBO,
    val symbol: GenericSymbolBO
)
