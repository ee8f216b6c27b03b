package forecast

/**
 * Held once per WeldeRio state rather than repeated on every day.
 */
data class WeldeRioPrecipitationDefinitions(
    val somePrecipitationDefinition: String,
    val heavyPrecipitationDefinition: String,
)
