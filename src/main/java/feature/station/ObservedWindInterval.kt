/*
 * One wind point: speed, gust and direction, each nullable, with titles, optional subtitles and an
 * axis label.
 */
package feature.station

data class ObservedWindInterval(
    val wind: Float?,
    val windTitle: String,
    val windSubtitle: String?,
    val shouldHaveGust: Boolean,
    val gust: Float?,
    val gustTitle: String,
    val gustSubtitle: String?,
    val direction: Int?,
    val xAxisLabel: String,
) {
    override fun toString() =
        "ObservedWindIntervalBO(wind=$wind, windTitle=$windTitle, windSubtitle=$windSubtitle, " +
            "shouldHaveGust=$shouldHaveGust, gust=$gust, gustTitle=$gustTitle, gustSubtitle=$gustSubtitle, " +
            "direction=$direction, xAxisLabel=$xAxisLabel)"
}
