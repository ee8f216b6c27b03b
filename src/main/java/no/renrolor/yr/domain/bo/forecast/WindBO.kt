/*
 * Holds wind direction and speed, with nullable gust and text.
 */
package no.renrolor.yr.domain.bo.forecast

data class WindBO(
    val direction: Float = 0f,
    val gust: Float? = null,
    val speed: Float = 0f,
    val windValue: String? = null
)
