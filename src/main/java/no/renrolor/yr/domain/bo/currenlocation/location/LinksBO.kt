/*
 * Holds an optional link for each kind of related resource; every field defaults to null, so
 * LinksBO() with no arguments carries no links.
 */
package no.renrolor.yr.domain.bo.currenlocation.location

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
    val cameras: LinkBO? = null
) {
    /**
     * Each link wraps a nullable href, so a non-null LinkBO may still have no target.
     */
    data class LinkBO(
        val href: String? = null
    )
}
