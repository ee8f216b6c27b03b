/*
 * Checks the UV rules on fixed inputs: rounding a float index to a severity, the severity's level
 * and string keys, and filtering and searching interval lists by start time relative to now.
 */
package uv

import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import strings.StringKey

/** The UV card's rules: index rounding to severity, severity to level and text, and the 24-hour window. */
class UvRulesTest {

    @Test
    fun indexRoundsHalfUpAndMapsToLevels() {
        assertEquals(3, toSeverity(2.5f).severity)
        assertEquals(2, toSeverity(2.4f).severity)
        // A missing index counts as severity 0.
        assertEquals(0, toSeverity(null).severity)
        assertEquals(listOf(0, 1, 2, 3, 4, 5), listOf(0f, 2f, 5f, 7f, 10f, 11.6f).map { toSeverityLevel(it) })
        // A negative index gets level 6, outside the 0 to 5 that the non-negative samples map to.
        assertEquals(6, toSeverityLevel(-3f))
        assertEquals(StringKey.UvIntensityVeryHigh, toSeverity(9f).toIntensity())
        assertEquals(StringKey.UvHealthAdviceLow, toSeverity(0f).toHealthAdvice())
    }

    @Test
    fun recentWindowKeepsFromAnHourAgoToADayAhead() {
        val now = ZonedDateTime.now()
        fun at(h: Long) = UvInterval(now.plusHours(h), "", "$h", "", 1f)
        // Starts 3 hours back and 25 hours ahead are dropped, while 0, 12 and 23 are kept in input
        // order.
        val kept = listOf(at(-3), at(0), at(12), at(23), at(25)).filterRecent().map { it.label }
        assertEquals(listOf("0", "12", "23"), kept)
        // The interval starting now is picked over the ones two hours before and one hour after.
        assertEquals("0", findCurrent(listOf(at(-2), at(0), at(1)))?.label)
    }
}
