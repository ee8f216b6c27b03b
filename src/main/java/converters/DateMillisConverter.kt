package converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room converter storing a Date as epoch milliseconds. Null maps to null in both directions.
 */
class DateMillisConverter {
    @TypeConverter
    fun toMillis(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toDate(millis: Long?): Date? {
        // Convert it back to a Date instance
        return if (millis != null) Date(millis) else null
    }
}
