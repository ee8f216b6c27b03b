package no.renrolor.yr.domain.dto

import java.io.Serializable

import uc.c_2

/**
 * Enum-like fields are kept as raw strings and are converted only when read.
 */
data class SymbolDto(
    @c_2("n") var no: Int = 0,
    @c_2("sunup") val isSunup: Boolean = false,
    @c_2("thunder") val isThunder: Boolean = false,
    val precip: Float = 0f,

    @Suppress("PropertyName")
    private var _cloudCoverage: String? = null,

    @Suppress("PropertyName")
    private var _precipitationIntensity: String? = null,

    @c_2("precipPhase")
    @Suppress("PropertyName")
    private var _precipitationPhase: String = "None",

    @c_2("var") @Suppress("PropertyName")
    private var _variant: String? = null
) : Serializable {

    /**
     * Each read converts the stored string again through fromName; nothing is cached.
     */
    val cloudCoverage: CloudCoverage get() = CloudCoverage.fromName(_cloudCoverage)

    val precipitationIntensity: PrecipitationIntensity get() = PrecipitationIntensity.fromName(_precipitationIntensity)

    /**
     * Phase starts as "None", not null, unlike the other raw fields.
     */
    val precipitationPhase: PrecipitationPhase get() = PrecipitationPhase.fromName(_precipitationPhase)

    val variant: Variant get() = Variant.fromName(_variant)

    /**
     * Setters store the string unchecked, so any conversion problem shows up only on a later read.
     */
    fun setCloudCoverage(cloudCoverage: String) {
        this._cloudCoverage = cloudCoverage
    }

    fun setPrecipitationIntensity(precipitationIntensity: String) {
        this._precipitationIntensity = precipitationIntensity
    }

    fun setPrecipitationPhase(precipitationPhase: String) {
        this._precipitationPhase = precipitationPhase
    }

    fun setVariant(variant: String) {
        this._variant = variant
    }
}
