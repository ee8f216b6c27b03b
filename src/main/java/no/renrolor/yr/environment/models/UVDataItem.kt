/*
 * One UV reading: its start time and an index that may be null.
 */
package no.renrolor.yr.environment.models

import java.time.ZonedDateTime

data class UVDataItem(
    var dateTime: ZonedDateTime,
    var value: Float?
)
