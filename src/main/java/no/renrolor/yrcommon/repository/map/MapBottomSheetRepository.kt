/*
 * Each emission of the unit settings yields a new legend. The eleven fixed Celsius steps pass
 * through the temperature mapper into the chosen unit, are rounded to whole numbers and become
 * strings.
 */
package no.renrolor.yrcommon.repository.map

import app.settings.TemperatureUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.bo.map.MapTemperatureLegends
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper

/**
 * Data of the map's bottom sheet: the temperature layer's legend labels (-50 to 50 °C in steps of 10, outermost
 * with "<" and ">") in the temperature unit of the settings.
 */
class MapBottomSheetRepository @Inject constructor(
    settingsDataSource: SettingsDataSource,
    private val temperatureMapper: TemperatureCommonBOMapper,
) {
    /**
     * Recomputed whenever the unit settings emit, so the labels follow a unit change without a
     * restart.
     */
    val temperatureLegends: Flow<MapTemperatureLegends> = settingsDataSource.unitFlow.map { units ->
        val label = { celsius: Float -> temperatureMapper.mapToTemperature(celsius, units.temp).roundToInt().toString() }
        // roundToInt rounds halves up, so a converted value of 32.5 gives "33" and -40.5 gives
        // "-40". The unit is matched by enum constant name, so both enums must share names or
        // valueOf throws.
        MapTemperatureLegends(
            unit = TemperatureUnit.valueOf(units.temp.name),
            legend01 = "<" + label(-50f),
            legend02 = label(-40f),
            legend03 = label(-30f),
            legend04 = label(-20f),
            legend05 = label(-10f),
            legend06 = label(0f),
            legend07 = label(10f),
            legend08 = label(20f),
            legend09 = label(30f),
            legend10 = label(40f),
            legend11 = ">" + label(50f),
        )
    }
}
