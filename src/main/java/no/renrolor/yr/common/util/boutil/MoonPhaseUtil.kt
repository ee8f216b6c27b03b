package no.renrolor.yr.common.util.boutil

import java.time.LocalDateTime

/**
 * Util to calculate the moon phases based on certain date as input
 */
@Deprecated(message = "Old architecture. Don't use utils. Logic should be in business logic layer")
class MoonPhaseUtil(date: LocalDateTime) {
    /*
   * phase of the moon for the date of the object, as a fraction of the
   * lunar month since the previous new moon.
   *
   * Values below .05 are returned as 0.0 and values above .95 as 1.0 ("new moon").
   */
    val phase: Double

    /**
     * Only the calendar date is used. All times within one day give the same phase.
     */
    private fun setPhase(date: LocalDateTime): Double {
        // moon phase is based on the day of LOCAL time
        val day = date.dayOfMonth
        val month = date.month.value
        val year = date.year

        val julianDay = getJulianDay(year, month, day)
        // number of lunations since 1900
        val k = Math.floor((year - 1900) * 12.3685)
        val t = (year - 1899.5) / 100
        val t2 = t * t
        val t3 = t2 * t
        val meanPhase = 0.0001178 * t2 - 0.000000155 * t3 + (0.53058868 * k + 0.75933) - (0.000837 * t + 0.000335 * t2)
        val epoch = 2415020 + 29 * k
        val sunAnomaly = frac(k * 0.08084821133) * 360 + 359.2242 - 0.0000333 * t2 - 0.00000347 * t3
        val moonAnomaly = frac(k * 0.07171366128) * 360 + 306.0253 + 0.0107306 * t2 + 0.00001236 * t3
        val moonLatitude = 360 * frac(k * 0.08519585128) + 21.2964 - t2 * 0.0016528 - t3 * 0.00000239
        var newMoon = 0.0
        var previousNewMoon = 0.0
        var lunation = 0.0
        // step through the new moons until passing the requested day
        while (newMoon < julianDay) {
            // 0.017453292519943295 is pi/180, which converts degrees to radians.
            val sunAngle = (sunAnomaly + 29.10535608 * lunation) * 0.017453292519943295
            val moonAngle = (moonAnomaly + 385.81691806 * lunation) * 0.017453292519943295
            val correction = 1.530588 * lunation + meanPhase -
                    (Math.sin(moonAngle) * 0.4068 + (0.1734 - 0.000393 * t) * Math.sin(sunAngle))
            val latitudeAngle = (moonLatitude + 390.67050646 * lunation) * 0.017453292519943295 * 2
            val nextNewMoon = epoch + 28 * lunation + Math.floor(
                correction + (Math.sin(2 * moonAngle) * 0.0161 + Math.sin(latitudeAngle) * 0.0104)
                        - (Math.sin(sunAngle - moonAngle) * 0.0074 - Math.sin(sunAngle + moonAngle) * 0.0051)
                        + (Math.sin(2 * sunAngle) * 0.0021 + Math.sin(latitudeAngle - moonAngle) * 0.001)
                        + 0.00034722222222222224
            )
            lunation += 1.0
            previousNewMoon = newMoon
            newMoon = nextNewMoon
        }
        // The age is a fraction of a lunar month. For example, 14.765 days after new moon gives
        // 14.765 / 29.53059 ≈ 0.5 (full moon).
        var moonAge = (julianDay - previousNewMoon) % DAYS_PER_LUNAR_MONTH / DAYS_PER_LUNAR_MONTH
        // 0.05 of a lunar month is about 1.5 days. So 0.03 reports 0.0 and 0.97 reports 1.0, both
        // meaning new moon.
        if (moonAge < 0.05) {
            moonAge = 0.0
        }
        return if (moonAge > 0.95) 1.0 else moonAge
    }

    /**
     * to convert a Gregorian date into a Julian date
     * @param year the year to use in the calculation
     * @param month the month to use in the calculation
     * @param day the day to use in the calculation
     * @return Double the resulting Julian date
     *
     */
    private fun getJulianDay(aYear: Int, aMonth: Int, aDay: Int): Double {
        var year = aYear
        var month = aMonth
        val day = aDay
        /* adjust BCE years */
        if (year < 0) {
            // There is no year zero, so 1 BCE (-1) becomes astronomical year 0.
            year++
        }

        /* January and February count as months 13 and 14 of the previous year */
        if (month <= 2) {
            year--
            month += 12
        }

        var julianday = (Math.floor(365.25 * year) + Math.floor(30.6001 * month)
                + day.toDouble() + 1720995.0)

        /* Gregorian calendar correction for dates after the 1582 reform */
        if (day + (month + year * 12) * 31 >= 588829) {
            val a = Math.floor(year * 0.01)
            // For example, year 2024 gives a = 20, so the correction is 2 - 20 + 5 = -13 days.
            julianday += 2 - a + Math.floor(a * 0.25)
        }
        return julianday
    }

    /* returns the fraction of a number */
    private fun frac(fr: Double): Double {
        return fr - Math.floor(fr)
    }

    init {
        // The phase is computed once at construction. Each instance holds one fixed date.
        phase = setPhase(date)
    }

    companion object {
        const val DAYS_PER_LUNAR_MONTH = 29.53059 // for moon phases
    }
}
