/*
 * Expected-range width percentage and x offset, plus min and max texts.
 */
package no.renrolor.yr.domain.bo.welderio

data class WeldeRioTemperature(
    val percentageWidthExpected: Float,
    val xOffsetExpected: Float,
    val minExpectedText: WeldeRioTemperatureText,
    val maxExpectedText: WeldeRioTemperatureText
)
