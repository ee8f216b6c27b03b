/*
 * Width and x-offset floats place the expected range, which is labelled by its min and max texts.
 */
package forecast

data class WeldeRioTemperature(
    val percentageWidthExpected: Float,
    val xOffsetExpected: Float,
    val minExpectedText: WeldeRioTemperatureText,
    val maxExpectedText: WeldeRioTemperatureText,
)
