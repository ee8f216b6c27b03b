/*
 * Builds location label strings from LocationDto fields: one line of category plus sub-region, and
 * one line of region plus country. The Context is used only to read localized words.
 */
package no.renrolor.yr.common.util

import android.content.Context
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
object WeatherUtil {

    /**
     * Returns null when the forecast or its short intervals are missing.
     */
    fun getIntervals(locationForecast: LocationForecast): List<ForecastIntervalDto>? {
        val nestedForecast = locationForecast.forecast
        return nestedForecast?.shortIntervals
    }

    fun getLocationRegionInfo(context: Context, location: LocationDto): String {
        val insertion = context.getString(R.string.in_)
        var city = ""
        if (location.subRegion != null) {
            // Only country id "NO" adds the municipality word, giving "category in subRegion
            // municipality".
            if (location.country.id == "NO") {
                val municipality = context.getString(R.string.municipality)
                city = "${location.category.name} $insertion ${location.subRegion!!.name} $municipality"
            } else {
                city = "${location.category.name} $insertion ${location.subRegion!!.name}"
            }
        } else {
            // Without a sub-region, only the category name is shown.
            city = "${location.category.name}"
        }
        return city
    }

    fun getLocationSubRegionInfo(location: LocationDto): String {
        // Gives "region, country" when a region exists, otherwise just the country name.
        return if (location.region != null) {
            "${location.region!!.name}, ${location.country.name}"
        } else {
            "${location.country.name}"
        }

    }
}
