/*
 * Holds the date, precipitation, temperature and wind formatters plus a string provider as private
 * constructor properties.
 */
package app.forecast.mapper

import app.core.StringProvider
import app.units.DateFormatter
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.WindFormatter

/**
 * Declares no members beyond these constructor properties.
 */
public class ForecastMappers(
    private val dateMapper: DateFormatter,
    private val precipitationMapper: PrecipitationFormatter,
    private val temperatureCommonBOMapper: TemperatureFormatter,
    private val windMapper: WindFormatter,
    private val res: StringProvider
)
