/*
 * A label's text paired with a flag telling whether it counts as warm.
 */
package forecast

data class WeldeRioTemperatureText(
    val text: String,
    val isWarm: Boolean,
)
