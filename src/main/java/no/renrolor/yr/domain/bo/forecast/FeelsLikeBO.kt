/*
 * Pairs an optional number with an optional text, both defaulting to null.
 */
package no.renrolor.yr.domain.bo.forecast

data class FeelsLikeBO(
        val value: Float? = null,
        val feelsLike: String? = null
)
