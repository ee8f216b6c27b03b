package app.forecast9

import android.content.Context
import app.forecast.model.WindCommonBO
import app.settings.WindUnit
import extensions.getLocalizedString
import kotlin.math.pow
import kotlin.math.roundToInt
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.WindDto

/**
 * Wind texts of the sky view in the wind unit of the settings. Speeds arrive in m/s; strong wind
 * starts at 17 m/s whatever the unit, as in app.units.WindFormatter.
 */
object WindFormatter {
    private const val STRONG_WIND_MS = 17f

    private fun unit(): WindUnit = YrApplication.setting.getWind()

    fun isStrongWind(speed: Float): Boolean = speed >= STRONG_WIND_MS

    /** 10 m/s is 36 km/h, about 19.4 kt, 22.4 mph or Beaufort 5. */
    fun convertSpeed(speed: Float): Float = when (unit()) {
        WindUnit.MilesPerHour -> speed * 2.2369363f
        WindUnit.Knots -> speed * 1.9438445f
        WindUnit.KilometersPerHour -> speed * 3.6f
        WindUnit.Beaufort -> (speed / 0.836f).pow(2f / 3f).roundToInt().toFloat()
        else -> speed
    }

    fun getUnitNotation(context: Context): String = context.getLocalizedString(unit().notationShortResource)

    /** Rounded speed with its unit, e.g. "5 m/s"; empty without wind data. */
    fun formatSpeed(context: Context, windDto: WindDto?): String =
        windDto?.let { "${convertSpeed(it.speed).roundToInt()} ${getUnitNotation(context)}" } ?: ""

    /** Rounded speed with the gust in brackets when there is one, e.g. "5 (9)". */
    fun formatSpeedWithGust(windDto: WindDto): String {
        val speed = convertSpeed(windDto.speed).roundToInt()
        return windDto.gust?.let { "$speed (${convertSpeed(it).roundToInt()})" } ?: "$speed"
    }

    fun formatIntervalSpeed(context: Context, forecastInterval: ForecastIntervalDto): String =
        forecastInterval.wind?.let { formatSpeedWithGust(it) } ?: ""

    /** The compass point the wind comes from, in 45-degree sectors centred on north, east, south and west. */
    fun formatDirection(context: Context, windDto: WindDto?): String {
        val direction = windDto?.direction ?: return ""
        val points = WindCommonBO.WindDirection.entries
        val index = (((direction % 360f + 360f) % 360f + 22.5f) / 45f).toInt() % points.size
        return context.getLocalizedString(points[index].text)
    }
}
