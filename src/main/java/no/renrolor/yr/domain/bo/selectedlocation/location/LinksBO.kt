/*
 * Groups fourteen optional links into one value, each a nullable LinkBO that defaults to null, so
 * any subset can be built and unset links stay absent.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

data class LinksBO(
    val self: LinkBO? = null,
    val celestialEvents: LinkBO? = null,
    val forecast: LinkBO? = null,
    val notifications: LinkBO? = null,
    val now: LinkBO? = null,
    val radar: LinkBO? = null,
    val extremeForecasts: LinkBO? = null,
    val warnings: LinkBO? = null,
    val airQualityForecast: LinkBO? = null,
    val pollen: LinkBO? = null,
    val waterTemperatures: LinkBO? = null,
    val tide: LinkBO? = null,
    val auroraForecast: LinkBO? = null,
    val cameras: LinkBO? = null,
) {

    /**
     * Wraps one nullable href, so a LinkBO that is present may still carry no address.
     */
    data class LinkBO(
        val href: String? = null,
    )
}
