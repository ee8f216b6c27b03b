/*
 * Holds one record tagged by a required type string, with every other field optional and null by
 * default, plus small nested value types for intervals, positions, temperature, units and wind.
 */
package no.renrolor.yr.domain.bo.map

/**
 * Only type must be given. frames and startEndDate are var and can be reassigned after
 * construction, while all other properties are read-only.
 */
data class MapWebViewType(
    val type: String,
    val mapType: String? = null,
    val units: Unit? = null,
    val description: String? = null,
    val intervals: List<Interval>? = null,
    val hours: List<Int>? = null,
    var frames: List<String>? = null,
    var startEndDate: List<String>? = null,
    val initialFrameIndex: Int? = null,
    val index: Int? = null,
    val times: List<String>? = null,
    val frameIndex: Int? = null,
    val time: String? = null,
    val value: Boolean? = null,
    val position: Position? = null,
    val wind: Wind? = null,
    val temperature: Temperature? = null
) {
    data class Interval(
        val start: String,
        val end: String
    )

    data class Position(
        val lat: Double,
        val lon: Double
    )

    data class Temperature(
        val temperature: Int
    )

    /**
     * Inside MapWebViewType, this nested Unit hides Kotlin's built-in Unit, so the units property
     * refers to this class.
     */
    data class Unit(
        val distance: String? = null,
        val wind: String? = null,
        val temperature: String? = null
    )

    data class Wind(
        val speed: Int,
        val direction: Int
    )
}
