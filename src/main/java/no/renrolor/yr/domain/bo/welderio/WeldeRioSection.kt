/*
 * Groups a list of WeldeRioInterval items under one header string.
 */
package no.renrolor.yr.domain.bo.welderio

import forecast.WeldeRioInterval

data class WeldeRioSection(
    val header: String,
    val dayIntervals: List<WeldeRioInterval>
)
