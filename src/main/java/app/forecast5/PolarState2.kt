/*
 * Three states carried with a text by ForecastTableBO.SunInfo.PolarSun.
 */
package app.forecast5

enum class PolarState2 {
    PolarNight, PolarDay, Normal
}
