/*
 * Builds three StationBO values that differ only in supportedFields. For each one it checks the
 * support flags in a fixed order: air temperature, precipitation, wind.
 */
package feature.station

import org.junit.Assert.assertEquals
import org.junit.Test

/** Which observation graphs a station shows, from the fields it reports. */
class StationGraphRulesTest {
    @Test
    fun reportedFieldsChooseTheGraphs() {
        // Snow depth alone turns on precipitation, a one-hour gust turns on wind in the next case,
        // and with no list given all three stay off.
        val snowOnly = StationBO("A", "1", 1f, "1 km", supportedFields = listOf("SnowDepth"))
        assertEquals(listOf(false, true, false), listOf(snowOnly.supportsAirTemp(), snowOnly.supportsPrecipitc(), snowOnly.supportsWind()))
        val gustAndTemp = StationBO("B", "2", 2f, "2 km", supportedFields = listOf("AirTemperature", "WindGust1Hour"))
        assertEquals(listOf(true, false, true), listOf(gustAndTemp.supportsAirTemp(), gustAndTemp.supportsPrecipitc(), gustAndTemp.supportsWind()))
        val none = StationBO("C", "3", 3f, "3 km")
        assertEquals(listOf(false, false, false), listOf(none.supportsAirTemp(), none.supportsPrecipitc(), none.supportsWind()))
    }
}
