/*
 * Two definition strings: some precipitation and heavy precipitation.
 */
package no.renrolor.yr.domain.bo.welderio

data class WeldeRioPrecipitationDefinitions(
    val somePrecipitationDefinition: String,
    val heavyPrecipitationDefinition: String
)
