/*
 * Extension properties that turn forecast and tide objects into display data: the interval list
 * that IntervalUtil.get5NextIntervals builds from a location's forecast, and drawable or string
 * resource ids for tide types. Tide matches its raw type text against "high" and "low", while
 * TideBO switches on the TideType enum; any other type yields null.
 */
package no.renrolor.yr

import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.domain.bo.tide.TideBO
import no.renrolor.yr.domain.bo.tide.TideType
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.Tide
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

val LocationForecast.nextFiveDays: List<ForecastIntervalDto>
    get() = IntervalUtil.get5NextIntervals(forecast)

val Tide.typeDrawableRes: Int?
    get() {
        return when {
            type == "high" -> R.drawable.ic_tide_high

            type == "low" -> R.drawable.ic_tide_low

            else -> null
        }
    }

val TideBO.drawable: Int?
    get() {
        return when (type) {
            TideType.LOW -> R.drawable.ic_tide_low
            TideType.HIGH -> R.drawable.ic_tide_high
            else -> null
        }
    }

val Tide.typeStringRes: Int?
    get() {
        return when {
            type == "high" -> R.string.tide_high

            type == "low" -> R.string.tide_low

            else -> null
        }
    }
