package no.renrolor.yr.environment.uv

import java.time.ZonedDateTime
import no.renrolor.yr.environment.models.UVData
import no.renrolor.yr.environment.models.UVDataItem

/** What the UV card shows: its title and the UV forecast, null when there is none. */
data class UvIndexData(val title: String, val forecast: UVData?)

object UvIndexSelector {
    /** The entry whose hour holds now: the last one that starts no later than now. */
    fun select(data: UvIndexData, now: ZonedDateTime): UVDataItem? =
        data.forecast?.items?.lastOrNull { !it.dateTime.isAfter(now) }
}
