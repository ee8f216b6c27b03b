/*
 * Carries rain and snow particle counts; width and height stay outside equals and copy.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.models.visualization

data class PrecipitationItemData(
    val rainParticles: Int,
    val snowParticles: Int
) {
    var width: Int = 0
    var height: Int = 0
}
