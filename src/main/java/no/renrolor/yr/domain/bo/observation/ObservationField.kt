/*
 * Maps seven field constants to fixed string names that are read through value.
 */
package no.renrolor.yr.domain.bo.observation

enum class ObservationField(val value: String) {
    FIELD_AIR_TEMP("AirTemperature"),
    /**
     * The two gust constants differ only in their time window: ten minutes versus one hour.
     */
    FIELD_WIND_GUST_10M("WindGust10Minutes"),
    FIELD_WIND_GUST_1H("WindGust1Hour"),
    FIELD_WIND_DIRECTION("WindDirection"),
    FIELD_WIND_SPEED("WindSpeed"),
    FIELD_PRECIPITATION_1H("Precipitation1Hour"),
    FIELD_SNOW_DEPTH("SnowDepth")
}
