/*
 * Models the pollen state as loading, a forecast with status, region and links, a failure, or no
 * season.
 */
package no.renrolor.yr.domain.bo.pollen

sealed interface PollenBO {

    data object Loading : PollenBO
    class PollenForecastsBO(
        val regionName: String? = null,
        val status: Status,
        val pollenForecasts: List<PollenForecast>,
        val url: String,
        val displayUrl: String
    ) : PollenBO

    data object PollenFailed : PollenBO

    data object NoSeason : PollenBO
}
