/*
 * Lists the precipitation phases, each paired with a private name string.
 */
package app.forecast.model

enum class PrecipitationPhase(private val phaseName: String) {
    NONE("None"),
    RAIN("Rain"),
    SLEET("Sleet"),
    SNOW("Snow"),
}
