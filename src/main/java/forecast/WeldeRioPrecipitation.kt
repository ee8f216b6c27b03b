/*
 * Two Float probabilities for one day: any precipitation and heavy precipitation.
 */
package forecast

data class WeldeRioPrecipitation(
    val probabilityOfPrecipitation: Float,
    val probabilityOfHeavyPrecipitation: Float,
)
