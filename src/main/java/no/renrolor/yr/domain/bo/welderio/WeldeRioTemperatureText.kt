/*
 * Pairs a text string with a ColorBO value.
 */
package no.renrolor.yr.domain.bo.welderio

import no.renrolor.yr.domain.resources.ColorBO

data class WeldeRioTemperatureText(
    val text: String,
    val color: ColorBO
)
