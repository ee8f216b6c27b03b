/*
 * Derives the 14 ocean-temperature legend colours by blending neighbouring air-temperature
 * colours. Each colour is exposed as a composable extension property on StyleDictionaryColor, and
 * every read of a property calls oceanStep anew.
 */
package app.map.legend

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.ui.colors.YrColors
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor

/**
 * Ocean-temperature scale steps 01..14 (0, 2, ..., 26 degrees Celsius, the MapLegendBuilder
 * boundaries). The palette holds no own tokens for them, so each step takes the air-temperature
 * scale's colour at the same temperature (steps 06, 07, 08, 09 stand at 0, 10, 20, 30 degrees).
 */
@Composable
private fun oceanStep(step: Int): Color {
    // Step 1 gives 0 °C and step 14 gives 26 °C.
    val celsius = (step - 1) * 2f
    val stops = listOf(
        YrColors.colorScalesTemperatureTemperature06,
        YrColors.colorScalesTemperatureTemperature07,
        YrColors.colorScalesTemperatureTemperature08,
        YrColors.colorScalesTemperatureTemperature09,
    )
    // The index picks the lower of two stops. The cap at size - 2 keeps index + 1 inside the list;
    // for example, 26 °C gives 2.6, which becomes index 2.
    val index = (celsius / 10f).toInt().coerceAtMost(stops.size - 2)
    // The third argument is the position between the two stops. For step 9, at 16 °C, the index is
    // 1 and the fraction is 0.6, giving a colour 60% of the way from 07 to 08.
    return lerp(stops[index], stops[index + 1], celsius / 10f - index)
}

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean01: Color
    @Composable get() = oceanStep(1)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean02: Color
    @Composable get() = oceanStep(2)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean03: Color
    @Composable get() = oceanStep(3)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean04: Color
    @Composable get() = oceanStep(4)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean05: Color
    @Composable get() = oceanStep(5)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean06: Color
    @Composable get() = oceanStep(6)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean07: Color
    @Composable get() = oceanStep(7)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean08: Color
    @Composable get() = oceanStep(8)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean09: Color
    @Composable get() = oceanStep(9)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean10: Color
    @Composable get() = oceanStep(10)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean11: Color
    @Composable get() = oceanStep(11)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean12: Color
    @Composable get() = oceanStep(12)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean13: Color
    @Composable get() = oceanStep(13)

val StyleDictionaryColor.colorScalesOceanTemperatureTemperatureOcean14: Color
    /**
     * Step 14 is 26 °C, so its colour lies 60% of the way from 08 to 09.
     */
    @Composable get() = oceanStep(14)

