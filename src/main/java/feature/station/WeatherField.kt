/*
 * Maps each weather field constant to a fixed string name; gusts come over ten minutes and over
 * one hour.
 */
package feature.station

enum class WeatherField(val value: String) {
    FIELD_AIR_TEMP("AirTemperature"),
    FIELD_WIND_GUST_10M("WindGust10Minutes"),
    FIELD_WIND_GUST_1H("WindGust1Hour"),
    FIELD_WIND_DIRECTION("WindDirection"),
    FIELD_WIND_SPEED("WindSpeed"),
    FIELD_PRECIPITATION_1H("Precipitation1Hour"),
    FIELD_SNOW_DEPTH("SnowDepth"),
}
