/*
 * Models sun data as loading, a loaded result with intervals, events, info lines and an index, or
 * failure.
 */
package astro.ui

sealed interface SunState {
    data object Loading : SunState
    data class Success2(val intervals: List<SunInterval>, val sunEvents: List<SunEvent>, val sunInfo: List<String>, val closestIntervalIndex: Int) : SunState
    data object Failed : SunState
}
