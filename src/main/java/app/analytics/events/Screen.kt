/*
 * Closed set of screens, each a singleton object carrying one fixed snake_case name string.
 * Because the class is sealed, a `when` over Screen can cover every screen without an else branch.
 */
package app.analytics.events

/**
 * The sixteen name strings are all distinct, so a name maps back to exactly one screen; keep them
 * unique when adding objects.
 */
sealed class Screen(val name: String) {
    data object LocationsList : Screen("location_list")
    data object ForecastWarning : Screen("warning")
    data object ExtremeWarning : Screen("warning_extreme")
    data object MapPrecipitation : Screen("map_precipitation")
    data object MapWeather : Screen("map_weather")
    data object MapWind : Screen("map_wind")
    data object MapTemperature : Screen("map_temperature")
    data object MapLightning : Screen("map_lightning")

    data object MapOceanTemperature : Screen("map_ocean_temperature")
    data object Search : Screen("search")
    data object Settings : Screen("settings")
    data object OtherConditions : Screen("other_conditions")
    data object ForecastVisualSky : Screen("visual_sky")
    data object ForecastVisualTable : Screen("visual_table")
    data object ForecastVisualGraph : Screen("visual_graph")
    /**
     * The name string does not follow the object's identifier, so code reading `name` sees only
     * the string.
     */
    data object WeldeRioForecast : Screen("visual_twenty_one_days")
}
