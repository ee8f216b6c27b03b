/*
 * Estimates the moon's phase for a date as a fraction of a lunation, from 0 to 1. It converts the
 * date to a Julian day and steps through computed new-moon dates, starting from a year-based
 * lunation, until one passes the date. The phase is how far the date lies beyond the previous new
 * moon.
 */
package app.forecast9

import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.floor
import kotlin.math.sin

object MoonPhase {

    private fun fraction(value: Double): Double =
        value - floor(value)

    private fun julianDay(date: LocalDateTime): Double {
        val zone = ZoneId.of("Europe/Vienna")
        // Epoch milliseconds divided by a day's milliseconds give days since 1970. Adding
        // 2440587.5 shifts them to the Julian day count. The date is read in a fixed zone, not the
        // device's.
        val days = date.atZone(zone).toInstant().toEpochMilli() / 86_400_000.0
        return days - 0.5 + 2_440_588
    }

    // Fraction of the synodic month elapsed since the last computed new moon before the date,
    // snapped to 0 or 1 near either end
    fun getMoonPhase(date: LocalDateTime): Float {

        val jd = julianDay(date)
        val year = date.year

        val k1 = floor((year - 1900) * 12.3685)

        val t = (year - 1899.5) / 100
        val t2 = t * t
        val t3 = t2 * t

        val nt1Day = 2_415_020 + 29 * k1
        val nt1 = 0.0001178 * t2 - 1.55e-7 * t3 + (0.53058868 * k1 + 0.75933) - (0.000837 * t + 0.000335 * t2)

        val m = fraction(k1 * 0.08084821133) * 360 + 359.2242 - 3.33e-5 * t2 - 3.47e-6 * t3
        val mpr = fraction(k1 * 0.07171366128) * 360 + 306.0253 + 0.0107306 * t2 + 1.236e-5 * t3
        val f = fraction(k1 * 0.08519585128) * 360 + 21.2964 - t2 * 0.0016528 - t3 * 2.39e-6

        var k2 = 0.0
        var jdPhase = 0.0
        var nextPhase = 0.0

        // The loop stops once nextPhase reaches jd, leaving jdPhase as the new moon before it. If
        // the very first one already reaches jd, jdPhase stays 0.0.
        while (nextPhase < jd) {

            // Multiplying by pi / 180 converts degrees to radians.
            val m1 = (m + 29.10535608 * k2) * 0.017453292519943295
            val mp = (mpr + 385.81691806 * k2) * 0.017453292519943295

            val base = nt1 + 1.530588 * k2 - (sin(mp) * 0.4068 + (0.1734 - 0.000393 * t) * sin(m1))
            val sin2Mp = sin(2.0 * mp) * 0.0161
            val z = (f + 390.67050646 * k2) * 0.017453292519943295 * 2.0

            val next = 28 * k2 + nt1Day + floor(
                base + (sin2Mp + sin(z) * 0.0104) -
                        (sin(m1 - mp) * 0.0074 - sin(m1 + mp) * 0.0051) +
                        (sin(2.0 * m1) * 0.0021 + sin(z - mp) * 0.001) + 0.00034722222222222224
            )
            k2 += 1.0
            jdPhase = nextPhase
            nextPhase = next
        }

        // Dividing by the synodic month length maps the elapsed days to 0..1. For example, 14.77
        // days gives about 0.5.
        var phase = (jd - jdPhase) % 29.53059 / 29.53059

        // Within 0.05 of either end, about 1.5 days, the phase snaps to exactly 0 or 1.
        phase = if (phase < 0.05) 0.0 else phase
        phase = if (phase > 0.95) 1.0 else phase

        return phase.toFloat()
    }
}
