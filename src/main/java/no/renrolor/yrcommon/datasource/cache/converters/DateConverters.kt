/*
 * Lets Room store a Date as epoch milliseconds and read it back, keeping null as null; for
 * example, 1000L becomes Date(1000).
 */
package no.renrolor.yrcommon.datasource.cache.converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverters {
    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toDate(time: Long?): Date? {
        return time?.let { Date(it) }
    }
}
