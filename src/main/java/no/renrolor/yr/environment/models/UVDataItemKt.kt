/*
 * Builds UV data from a forecast's short intervals, keeping each interval's start time and UV
 * value in their original order.
 */
@file:JvmName("UVDataItemKt")

package no.renrolor.yr.environment.models

import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

fun ForecastDto.getUVData(): UVData {

    val uvItems = arrayListOf<UVDataItem>()

    this.shortIntervals.forEach { item ->
        val dateTime = item.start
        val value = item.uvIndex?.value

       // Intervals without a start time are skipped, while a missing UV value is kept as null.
       if (dateTime != null) {
           val uvValue = UVDataItem(dateTime, value)
           uvItems.add(uvValue)

       }
    }

    val link = UVLink(
        url = this.uv?.url ?: "https://www.dsa.no/sol-og-uv/",
        displayUrl = this.uv?.displayUrl ?: "dsa.no"
    )

    return UVData(
        items = uvItems,
        link = link
    )
}
