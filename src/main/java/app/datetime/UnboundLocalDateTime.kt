/*
 * Splits an Instant's epoch seconds into proleptic Gregorian calendar fields with no time zone
 * applied. The day count is rebased to a March-first year and shifted into a positive 400-year
 * cycle (146097 days). It is then split into year, day of year, month and day, while the seconds
 * left within the day give hour, minute and second.
 */
package app.datetime

internal class UnboundLocalDateTime(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val second: Int,
    val nanosecond: Int
) {

    override fun toString(): String =
        "UnboundLocalDateTime($year-$month-$day $hour:$minute:$second.$nanosecond)"

    companion object {

        internal fun fromInstant(instant: Instant): UnboundLocalDateTime {
            val secondsPerDay = 86400L
            val epochDays = instant.epochSeconds().floorDiv(secondsPerDay)
            // Days counted from 0000-03-01, so that the leap day falls at the end of a year
            val zeroDay = epochDays + 719528 - 60
            val secsOfDayLong = instant.epochSeconds() % secondsPerDay
            // Adding a full day to a negative remainder keeps the time of day consistent with
            // floorDiv, so -1 second becomes 23:59:59 of the previous day.
            val secsOfDay: Int = (secsOfDayLong + if (secsOfDayLong < 0) { secondsPerDay } else 0L).toInt()

            // Negative days are moved into a positive 400-year cycle
            var adjust = 0L
            var adjustDays = zeroDay
            if (adjustDays < 0L) {
                val adjust400YearCycles = (adjustDays + 1L) / 146097L - 1L
                adjust = adjust400YearCycles * 400L
                adjustDays += -adjust400YearCycles * 146097L
            }
            // This estimate can overshoot by one year, which the check below corrects. For epoch
            // second 0 it gives year 1969 and dayOfYear 306.
            var year400 = (400L * adjustDays + 591L) / 146097L
            var dayOfYear = adjustDays - (365L * year400 + year400 / 4L - year400 / 100L + year400 / 400L)
            if (dayOfYear < 0L) {
                year400--
                dayOfYear = adjustDays - (365L * year400 + year400 / 4L - year400 / 100L + year400 / 400L)
            }
            year400 += adjust
            val dom = dayOfYear.toInt()
            // dayOfYear 306 gives monthFromMarch 10, which becomes month 1 and day 1.
            val monthFromMarch = (5 * dom + 2) / 153
            val month = (monthFromMarch + 2) % 12 + 1
            val day = dom - (306 * monthFromMarch + 5) / 10 + 1
            // January and February (monthFromMarch 10 and 11) belong to the next calendar year,
            // which turns 1969 into 1970.
            year400 += monthFromMarch / 10

            val hour = secsOfDay / 3600
            val minFromHour = secsOfDay - hour * 3600
            val minute = minFromHour / 60
            val second = minFromHour - minute * 60

            return UnboundLocalDateTime(
                year = year400.toInt(),
                month = month,
                day = day,
                hour = hour,
                minute = minute,
                second = second,
                nanosecond = instant.nanoseconds())
        }
    }
}
