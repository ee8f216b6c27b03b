/*
 * Lists the map layers, each with three strings read through getters: a legend type, a layer type
 * and a log event name.
 */
package no.renrolor.yr.model.util;

public enum MapLayerType {
    /**
     * In this first group the log event equals the legend type; the sea and world layers below use
     * separate event names.
     */
    Precipitation ("clouds_precipitation_regional", "nedb%C3%B8rskyer", "clouds_precipitation_regional"),
    WeatherRadar ("radar_precipitation_intensity", "radar","radar_precipitation_intensity"),
    Temperature("temperature_2m_regional", "temp","temperature_2m_regional"),
    Wind("wind_10m_regional", "wind_10m_regional","wind_10m_regional"),
    Pressure("surface_pressure_regional", "trykk","surface_pressure_regional"),
    UVForecast("uv_forecast", "uv","uv_forecast"),

    SeaTemperature("sea_temperature_regional", "havtemp","SeaTemperature"),
    SeaCurrents("sea_current_regional", "straum","SeaCurrents"),
    WaveHeight("sea_wave_height_direction_regional","b%C3%B8lgje", "SeaHeights"),

    WorldPrecipitation("precipitation_3h_global", "nedb%C3%B8r", "WorldPrecipitation"),
    /**
     * layerType is not unique: Temperature and WorldTemperature share one value, as do Pressure
     * and WorldPressure, so it cannot identify a constant on its own.
     */
    WorldTemperature("temperature_2m_global", "temp", "WorldTemperature"),
    WorldWind("wind_10m_global", "vind", "WorldWind"),
    WorldPressure("surface_pressure_global", "trykk", "WorldPressure");

    private String legendType;
    private String layerType;
    private String logEvent;

    MapLayerType(String legendType, String layerType, String logEvent) {
        this.legendType = legendType;
        this.layerType = layerType;
        this.logEvent = logEvent;
    }

    public String getLegendType() {
        return legendType;
    }

    public String getLayerType() {
        return layerType;
    }

    public String getLogEvent() {
        return logEvent;
    }
}
