/*
 * Bundles the forecast data for one large widget into a single serializable value.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name is used when encoding, so renaming or moving this class doesn't change it.
 */
@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.LargeWidgetBO")
data class LargeWidgetBO(
    val nowInterval: ForecastNowInterval,
    val longIntervals: List<ForecastLongInterval>,
    val details: AutoTextOrNowCast,
)
