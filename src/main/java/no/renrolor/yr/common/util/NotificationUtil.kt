/*
 * Turns weather warning notifications into display text and icons. It joins the earliest start and
 * latest end across a list of notifications to pick the state word "expected", "ongoing" or
 * "over", builds bold-prefixed HTML titles, and lists area descriptions. Every time check reads
 * LocalDateTime.now() at call time, so the same input can give a different word later. The object
 * holds no state between calls.
 */
package no.renrolor.yr.common.util

import android.content.Context
import android.text.Spanned
import java.time.LocalDateTime
import java.util.Locale
import no.renrolor.yr.R
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yr.domain.dto.AreasDto
import no.renrolor.yr.domain.dto.EventTypeDto
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.domain.dto.NotificationDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yr.domain.dto.Severity
import no.renrolor.yr.warningicons.WarningIconConverter
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import timber.log.Timber

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
object NotificationUtil {

    /**
     * The adjective is lowercased with the device locale before it is put into the extreme_title
     * string next to the incident name.
     */
    fun getExtremeTitle(context: Context, extreme: ExtremeWeatherDto): String {
        return context.getString(R.string.extreme_title, extreme.incidentName,
                getAdjectiveExtreme(extreme.notificationList, context).lowercase(Locale.getDefault()))
    }

    /**
     * A null start gives an empty string. This version never returns "over" because it has no end
     * date.
     */
    private fun getAdjective(startDate: LocalDateTime?, context: Context): String {
        val currentDate = LocalDateTime.now()
        return when {
            startDate == null -> ""
            startDate.isAfter(currentDate) -> context.getString(R.string.expected)
            else -> context.getString(R.string.ongoing)
        }
    }

    /**
     * Any exception while reading dates is logged, and the method then returns an empty string.
     */
    private fun getAdjectiveExtreme(notificationList: List<NotificationDto>?, context: Context): String {
        try {
            var startDate: LocalDateTime? = null
            var endDate: LocalDateTime? = null
            for (notification in notificationList.orEmpty()) {
                // Onset is used when present, otherwise effective. Example: onsets 10:00 and 08:00
                // leave startDate at 08:00.
                val fromDate = DateUtil.convertToDateTime(notification.onset ?: notification.effective)
                val toDate = DateUtil.convertToDateTime(notification.ending)
                // A null startDate is always replaced, even by another null. A null fromDate never
                // replaces a start that is already set.
                if (startDate == null || (fromDate != null && startDate.isAfter(fromDate))) {
                    startDate = fromDate
                }
                if (endDate == null || (toDate != null && endDate.isBefore(toDate))) {
                    endDate = toDate
                }
            }
            val currentDate = LocalDateTime.now()
            return when {
                startDate == null -> ""
                startDate.isAfter(currentDate) -> context.getString(R.string.expected)
                // "over" is chosen only when an end date was found and it has already passed.
                endDate != null && currentDate.isAfter(endDate) -> context.getString(R.string.over)
                else -> context.getString(R.string.ongoing)
            }
        } catch (e: Exception) {
            Timber.e(e, "Getting adjective extreme failed")
        }
        return ""
    }

    fun getNotificationIcon(event: EventTypeDto, severity: Severity): Int {
        return WarningIconConverter.getWarningIcon(event, severity)
    }

    /**
     * use to see if notification exist
     * @param locationForecast
     */
    fun haveNotification(locationForecast: LocationForecast): Boolean {
        // True only when the nested list is non-null and has at least one entry.
        return !locationForecast.notificationsWrapperDto?.notifications?.notifications.isNullOrEmpty()
    }

    /**
     * looks though  all notifications and return titles of all of them
     * @param notificationsWrapperDto
     */
    fun getNotificationTitles(notificationsWrapperDto: NotificationsWrapperDto?) = buildString {
        val dto = notificationsWrapperDto?.notifications?.notifications
        // Each non-empty title is followed by ". ", so the result ends in ". ". A null wrapper
        // gives an empty string.
        dto?.asSequence()?.filterNot { it.title.isNullOrEmpty() }?.forEach {
            append(it.title).append(". ")
        }
    }

    fun getNotificationTitleFormatted(context: Context, title: String, area: String, startDate: LocalDateTime?): Spanned {
        var adjective = getAdjective(startDate, context)
        if (adjective.isNotEmpty()) {
            // Only the first character is title-cased, for example "expected" becomes "Expected".
            adjective = buildString {
                append(if (adjective[0].isLowerCase()) adjective[0].titlecase(Locale.getDefault()) else adjective[0].toString())
                append(adjective.substring(1))
            }
        }
        // With an empty adjective the result still has an empty bold tag before the colon.
        return UiUtil.fromHtml(String.format("<b>%s</b>: %s (%s)", adjective, title, area))
    }

    fun getNotificationTitle(context: Context, notificationDto: NotificationDto): Spanned {
        val startDate = DateUtil.convertToDateTime(notificationDto.onset ?: notificationDto.effective)
        return getNotificationTitleFormatted(context, notificationDto.title ?: "", getAreasDescription(notificationDto.areas), startDate)
    }

    /**
     * Descriptions are joined with the default ", " separator, and an empty list gives an empty
     * string.
     */
    fun getAreasDescription(areas: List<AreasDto>) = areas.joinToString(transform = { it.description })
}
