/*
 * Holds one wind reading: its time, speed, direction and gust, plus their text forms.
 */
package no.renrolor.yr.domain.bo.observation

import java.time.LocalDateTime

data class ObservedWindBO(
    val time: String? = null,
    val timeDateTime: LocalDateTime? = null,
    var value: Float? = null,
    val direction: Int? = null,
    var gust: Float? = null,
    val windText: String? = null,
    val gustText: String? = null
)
