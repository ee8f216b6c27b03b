/*
 * One temperature point: title, axis label, a nullable temperature and a flag marking it warm.
 */
package feature.station

data class ObservedTempInterval(
    val title: String,
    val temperature: Float?,
    val xAxisLabel: String,
    val isWarm: Boolean,
) {
    override fun toString() =
        "ObservedTempIntervalBO(title=$title, temperature=$temperature, xAxisLabel=$xAxisLabel, isWarm=$isWarm)"
}
