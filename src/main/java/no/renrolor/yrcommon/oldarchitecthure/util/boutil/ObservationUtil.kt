/*
 * Names the observation fields a station can report, each carrying the exact string that stations
 * list among their supported fields.
 */
package no.renrolor.yrcommon.oldarchitecthure.util.boutil

@Deprecated("Old architecture. Don't use static utils. Logic should be in business logic layer")
object ObservationUtil {
    enum class ObservationField(val value: String) {
        FIELD_AIR_TEMP("AirTemperature"),
        FIELD_WIND_GUST_10M("WindGust10Minutes"),
        FIELD_WIND_GUST_1H("WindGust1Hour"),
        FIELD_WIND_DIRECTION("WindDirection"),
        FIELD_WIND_SPEED("WindSpeed"),
        FIELD_PRECIPITATION_1H("Precipitation1Hour"),
        FIELD_SNOW_DEPTH("SnowDepth")
    }
}
