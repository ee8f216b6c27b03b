/*
 * Finds the first UV item whose hour, from its dateTime inclusive to one hour later exclusive,
 * contains the given time, or null.
 */
@file:JvmName("UVUtilKt")

package no.renrolor.yr.environment.uv

import java.time.ZonedDateTime
import no.renrolor.yr.environment.models.UVDataItem

fun List<UVDataItem>.getIntervalForHour(zonedDateTime: ZonedDateTime): UVDataItem? {
    return this.firstOrNull { item ->
        item.dateTime.let {
            val endTime = it.plusHours(1)
            (it.isBefore(zonedDateTime) || it.isEqual(zonedDateTime)) && endTime.isAfter(
                zonedDateTime
            )
        }
    }
}
