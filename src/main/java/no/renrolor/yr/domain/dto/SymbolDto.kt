/*
 * Holds a weather symbol read by Gson, keeping cloud coverage, precipitation intensity,
 * precipitation phase and variant as raw strings in private fields. Each public getter turns its
 * string into a typed value by calling the matching fromName, and the setters only replace the
 * string, so the next read reflects it.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SymbolDto(
    @SerializedName("n") var no: Int = 0,
    @SerializedName("sunup") val isSunup: Boolean = false,
    @SerializedName("thunder") val isThunder: Boolean = false,
    val precip: Float = 0f,

    @Suppress("PropertyName")
    private var _cloudCoverage: String? = null,

    @Suppress("PropertyName")
    private var _precipitationIntensity: String? = null,

    @SerializedName("precipPhase")
    @Suppress("PropertyName")
    private var _precipitationPhase: String = "None",

    @SerializedName("var") @Suppress("PropertyName")
    private var _variant: String? = null
) : Serializable {

    /**
     * Recomputed on every access with no caching, and a null raw value is passed to fromName
     * unchanged.
     */
    val cloudCoverage: CloudCoverage get() = CloudCoverage.fromName(_cloudCoverage)

    val precipitationIntensity: PrecipitationIntensity get() = PrecipitationIntensity.fromName(_precipitationIntensity)

    val precipitationPhase: PrecipitationPhase get() = PrecipitationPhase.fromName(_precipitationPhase)

    val variant: Variant get() = Variant.fromName(_variant)

    fun setCloudCoverage(cloudCoverage: String) {
        this._cloudCoverage = cloudCoverage
    }

    fun setPrecipitationIntensity(precipitationIntensity: String) {
        this._precipitationIntensity = precipitationIntensity
    }

    /**
     * Replaces the raw phase, which is "None" when the object is built with defaults.
     */
    fun setPrecipitationPhase(precipitationPhase: String) {
        this._precipitationPhase = precipitationPhase
    }

    fun setVariant(variant: String) {
        this._variant = variant
    }
}
