/*
 * Wind observations between from and to; every field is optional and defaults to null.
 */
package no.renrolor.yr.domain.bo.observation

data class WindObservationsBO(
    val from: String? = null,
    val to: String? = null,
    val maxWind: ObservedWindBO? = null,
    val maxGust: ObservedValueBO? = null,
    val intervals: List<ObservedWindBO>? = null,
)
