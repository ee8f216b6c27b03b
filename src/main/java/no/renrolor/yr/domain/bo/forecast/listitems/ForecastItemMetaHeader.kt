/*
 * Header list row built from one required, non-null forecast interval.
 */
package no.renrolor.yr.domain.bo.forecast.listitems

import no.renrolor.yr.domain.bo.forecast.ForecastIntervalBO

data class ForecastItemMetaHeader(val forecastInterval: ForecastIntervalBO) : ForecastItem
