/*
 * Lists the moon's horizon events: a timed rise or set with an optional label, or the moon staying
 * above or below the horizon all day.
 */
package astro.ui

sealed interface MoonEvent {
    data class Moonset(val title: String, val time: String, val label: String?) : MoonEvent
    data class Moonrise(val title: String, val time: String, val label: String?) : MoonEvent
    data class OverHorizonAllDay(val title: String) : MoonEvent
    data class UnderHorizonAllDay(val title: String) : MoonEvent
}
