/*
 * Enumerates map layers, each with a legend key, a layer key and an event name for logging.
 */
package no.renrolor.yr.domain.dto

enum class MapLayerType(val legendType: String, val layerType: String, val logEvent: String) {
    /**
     * Some layerType values hold percent-encoded bytes, and layers can share one, such as "temp"
     * for Temperature and WorldTemperature, so layerType alone does not identify a layer.
     */
    Precipitation("clouds_precipitation_regional", "nedb%C3%B8rskyer", "clouds_precipitation_regional"),
    WeatherRadar("radar_precipitation_intensity", "radar", "radar_precipitation_intensity"),
    Temperature("temperature_2m_regional", "temp", "temperature_2m_regional"),
    Wind("wind_10m_regional", "wind_10m_regional", "wind_10m_regional"),
    Pressure("surface_pressure_regional", "trykk", "surface_pressure_regional"),
    UVForecast("uv_forecast", "uv", "uv_forecast"),
    /**
     * From here on, logEvent no longer repeats legendType.
     */
    SeaTemperature("sea_temperature_regional", "havtemp", "SeaTemperature"),
    SeaCurrents("sea_current_regional", "straum", "SeaCurrents"),
    WaveHeight("sea_wave_height_direction_regional", "b%C3%B8lgje", "SeaHeights"),
    WorldPrecipitation("precipitation_3h_global", "nedb%C3%B8r", "WorldPrecipitation"),
    WorldTemperature("temperature_2m_global", "temp", "WorldTemperature"),
    WorldWind("wind_10m_global", "vind", "WorldWind"),
    WorldPressure("surface_pressure_global", "trykk", "WorldPressure"),
}
