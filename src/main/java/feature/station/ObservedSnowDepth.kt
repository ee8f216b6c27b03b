/*
 * Pairs a snow depth title with its descriptive text for display.
 */
package feature.station

data class ObservedSnowDepth(
    val title: String,
    val description: String,
) {
    override fun toString() = "ObservedSnowDepthBO(title=$title, description=$description)"
}
