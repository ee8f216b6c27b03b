package no.renrolor.yr.domain.bo.pollen

/**
 * PollenForecast class holding the distributions for the given date
 */
data class PollenForecast(
    val date: String,
    val mapDistributions: Map<String, PollenDistribution>? = null,
    val listOfPollens: List<PollenType>
)
