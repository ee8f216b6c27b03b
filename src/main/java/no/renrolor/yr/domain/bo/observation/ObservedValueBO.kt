/*
 * Holds one observed reading, with optional raw and parsed times and both numeric and text values.
 */
package no.renrolor.yr.domain.bo.observation

import java.time.LocalDateTime

import no.renrolor.yr.domain.bo.common.TemperatureCommonBO

data class ObservedValueBO(
    val time: String? = null,
    val timeDateTime: LocalDateTime? = null,
    val value: Float? = null,
    val valueString: String? = null,
    val temperature: TemperatureCommonBO? = null,
    val timeShort: String = "",
    val timeInterval: String? = null,
)
