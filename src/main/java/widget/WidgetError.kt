/*
 * Models the error states a widget can show as a closed, serializable set, with each variant
 * carrying a message that the base class exposes as msg. The explicit serial names, not the Kotlin
 * class names, identify each variant in encoded data. So changing a name stops previously encoded
 * values from decoding.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and serializable, kotlinx.serialization picks the concrete subclass
 * from the encoded type name. Adding a variant needs both annotations.
 */
@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.WidgetError")
sealed class WidgetError(val msg: String) {
    @Serializable @SerialName("no.renrolor.yr.domain.bo.widget.WidgetError.MissingLocationService")
    data class MissingLocationService(val errorMsg: String) : WidgetError(errorMsg)
    @Serializable @SerialName("no.renrolor.yr.domain.bo.widget.WidgetError.MissingLocationPermission")
    data class MissingLocationPermission(val errorMsg: String) : WidgetError(errorMsg)
    @Serializable @SerialName("no.renrolor.yr.domain.bo.widget.WidgetError.NoLocationToLoad")
    data class NoLocationToLoad(val errorMsg: String) : WidgetError(errorMsg)
    @Serializable @SerialName("no.renrolor.yr.domain.bo.widget.WidgetError.NoGpsLocationToLoad")
    data class NoGpsLocationToLoad(val errorMsg: String) : WidgetError(errorMsg)
    @Serializable @SerialName("no.renrolor.yr.domain.bo.widget.WidgetError.NoInternet")
    data class NoInternet(val errorMsg: String) : WidgetError(errorMsg)
    @Serializable @SerialName("no.renrolor.yr.domain.bo.widget.WidgetError.GenericError")
    data class GenericError(val errorMsg: String) : WidgetError(errorMsg)
    @Serializable @SerialName("no.renrolor.yr.domain.bo.widget.WidgetError.NotSupportedForLocation")
    data class NotSupportedForLocation(val errorMsg: String) : WidgetError(errorMsg)
    @Serializable @SerialName("no.renrolor.yr.domain.bo.widget.WidgetError.MissingBackgroundLocationPermission")
    data class MissingBackgroundLocationPermission(val errorMsg: String) : WidgetError(errorMsg)
}
