/*
 * Lists the seven weekdays starting with Monday, each with string keys for a long and a short
 * display name. This order matches java.time.DayOfWeek, so an ordinal equals DayOfWeek.getValue()
 * minus one.
 */
package app.forecast.model

import strings.StringKey

enum class Weekday(
    val longName: StringKey,
    val shortName: StringKey,
) {
    Monday(StringKey.DayMonday, StringKey.DayMondayShort),
    Tuesday(StringKey.DayTuesday, StringKey.DayTuesdayShort),
    Wednesday(StringKey.DayWednesday, StringKey.DayWednesdayShort),
    Thursday(StringKey.DayThursday, StringKey.DayThursdayShort),
    Friday(StringKey.DayFriday, StringKey.DayFridayShort),
    Saturday(StringKey.DaySaturday, StringKey.DaySaturdayShort),
    Sunday(StringKey.DaySunday, StringKey.DaySundayShort),
}
