package no.renrolor.innlogging.core.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Birth dates travel as "yyyy-MM-dd" strings; a missing or unreadable one is null.
 */
internal object DateUtil {
    private const val PATTERN = "yyyy-MM-dd"

    fun toDate(value: String?): Date? = value?.let {
        try {
            SimpleDateFormat(PATTERN, Locale.US).parse(it)
        } catch (e: ParseException) {
            null
        }
    }

    fun fromDate(date: Date?): String? = date?.let { SimpleDateFormat(PATTERN, Locale.US).format(it) }
}
