/*
 * Immutable weather-symbol value whose fields all have defaults, so SymbolBO() gives number and
 * drawable id 0, phase NONE, and null cloud coverage, intensity and variant.
 */
package no.renrolor.yr.domain.bo.common

data class SymbolBO(
    val no: Int = 0,
    val isSunup: Boolean = false,
    val isThunder: Boolean = false,
    val precipitation: Float = 0f,
    val cloudCoverage: CloudCoverageBO? = null,
    val precipitationIntensity: PrecipitationIntensityBO? = null,
    val precipitationPhase: PrecipitationPhaseBO = PrecipitationPhaseBO.NONE,
    val variant: VariantBO? = null,
    val symbolDrawableId: Int = 0,
)
