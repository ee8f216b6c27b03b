/*
 * Holds one weather station's display data and answers which observation groups it can show, based
 * on its list of supported field names.
 */
package feature.station

data class StationBO(
    val name: String,
    val id: String,
    val distance: Float,
    val distanceLabel: String,
    val is24HourFormat: Boolean = true,
    val supportedFields: List<String>? = null,
    val observedTempGraphData: ObservedTempGraphData? = null,
    val observedPrecipitationGraphData: PrecipitationGraph? = null,
    val observedWindGraphData: ObservedWindGraphData? = null
){

    fun supportsAirTemp(): Boolean = supportsField(WeatherField.FIELD_AIR_TEMP)
    /**
     * Precipitation counts as supported when either hourly precipitation or snow depth is listed.
     */
    fun supportsPrecipitc(): Boolean = supportsField(WeatherField.FIELD_PRECIPITATION_1H) || supportsField(WeatherField.FIELD_SNOW_DEPTH)
    fun supportsWind(): Boolean = supportsField(WeatherField.FIELD_WIND_GUST_10M) || supportsField(WeatherField.FIELD_WIND_GUST_1H) || supportsField(WeatherField.FIELD_WIND_DIRECTION) || supportsField(WeatherField.FIELD_WIND_SPEED)

    /**
     * Matches on the field's value string; a null supportedFields list makes every check return
     * false.
     */
    private fun supportsField(observationField: WeatherField) : Boolean =
        supportedFields?.contains(observationField.value) ?: false
}
