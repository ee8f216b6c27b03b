/*
 * Lists sun events: a titled, timed sunrise or sunset, or a polar night or midnight sun with an
 * until string.
 */
package astro.ui

sealed interface SunEvent {
    data class Sunrise(val title: String, val time: String): SunEvent
    data class Sunset(val title: String, val time: String): SunEvent
    data class PolarNight(val until: String): SunEvent
    data class MidnightSun(val until: String): SunEvent
}
