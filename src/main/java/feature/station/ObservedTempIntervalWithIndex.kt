/*
 * Pairs a temperature interval with its index in the list it came from.
 */
package feature.station

data class ObservedTempIntervalWithIndex(
    val originalIndex: Int,
    val interval: ObservedTempInterval,
) {
    override fun toString() = "ObservedTempIntervalBOWithIndex(originalIndex=$originalIndex, interval=$interval)"
}
