/*
 * Groups the optional links of a location, each wrapping a nullable href. Only self can be read
 * from outside; every other link is a private constructor property.
 */
package app.location

data class LinksBO(
    val self: LinkBO?,
    private val celestialEvents: LinkBO?,
    private val forecast: LinkBO?,
    private val notifications: LinkBO?,
    private val now: LinkBO?,
    private val radar: LinkBO?,
    private val extremeForecasts: LinkBO?,
    private val warnings: LinkBO?,
    private val airQualityForecast: LinkBO?,
    private val pollen: LinkBO?,
    private val waterTemperatures: LinkBO?,
    private val tide: LinkBO?,
    private val auroraForecast: LinkBO?,
    private val cameras: LinkBO?,
) {
    data class LinkBO(
        val href: String?,
    )
}
