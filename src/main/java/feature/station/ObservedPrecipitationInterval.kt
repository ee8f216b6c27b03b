/*
 * Holds one precipitation bar: its interval, an amount that may be absent, a title and an axis
 * label.
 */
package feature.station

data class ObservedPrecipitationInterval(
    val interval: String,
    val precipitation: Float?,
    val precipitationTitle: String,
    val xAxisLabel: String,
) {
    override fun toString() =
        "ObservedPrecipitationIntervalBO(interval=$interval, precipitation=$precipitation, " +
            "precipitationTitle=$precipitationTitle, xAxisLabel=$xAxisLabel)"
}
