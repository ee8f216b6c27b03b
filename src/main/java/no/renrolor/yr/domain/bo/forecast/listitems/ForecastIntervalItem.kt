/*
 * Open list item wrapping one forecast interval, so subclasses can extend it.
 */
package no.renrolor.yr.domain.bo.forecast.listitems

import no.renrolor.yr.domain.bo.forecast.ForecastIntervalBO

open class ForecastIntervalItem(
    val forecastInterval: ForecastIntervalBO
) : ForecastItem
