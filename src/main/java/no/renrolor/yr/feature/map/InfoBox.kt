/*
 * Lists seven info box kinds, four Info entries and three Show entries.
 */
package no.renrolor.yr.feature.map

enum class InfoBox {
    InfoWind,
    InfoPrecipitation,
    InfoLightning,
    InfoTemperature,
    ShowWindDirection,
    ShowTemperaturePin,
    ShowMapLayerChooser
}
