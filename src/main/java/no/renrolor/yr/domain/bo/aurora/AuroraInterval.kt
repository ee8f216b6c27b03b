/*
 * Holds one aurora forecast time slot as immutable data: a timestamp, spoken and displayed labels,
 * aurora strength, cloud cover by layer, Kp index, and sealed choices for activity level and
 * sunlight phase.
 */
package no.renrolor.yr.domain.bo.aurora

import java.time.LocalDateTime

data class AuroraInterval(
    val time: LocalDateTime,
    val talkBackText: String,
    val label: Label,
    val auroraValue: Float,
    val cloudCover: CloudCover,
    val kpIndex: Int,
    val condition: Condition,
    val sunLight: SunLight,
) {
    data class Label(val short: String, val long: String)
    data class CloudCover(val label: String, val value: Int, val high: Int, val middle: Int, val low: Int, val fog: Int)

    /**
     * Each subtype passes its text up as conditionText, so callers can read the text without
     * matching on the subtype.
     */
    sealed class Condition(val conditionText: String) {
        data class HighActivity(val text: String) : Condition(text)
        data class LowActivity(val text: String) : Condition(text)
        data class NoActivity(val text: String) : Condition(text)
    }

    sealed class SunLight(val conditionText: String) {
        data class Dawn(val text: String) : SunLight(text)
        data class Day(val text: String) : SunLight(text)
        data class Dusk(val text: String) : SunLight(text)
        data class Night(val text: String) : SunLight(text)
        /**
         * Unknown has no text parameter, so its conditionText is fixed to an empty string.
         */
        data object Unknown : SunLight("")
    }

    data class ActiveLegends(
        val highCloud: Boolean,
        val middleCloud: Boolean,
        val lowCloud: Boolean,
        val fogCloud: Boolean,
        val auroraActivity: Boolean
    )
}
