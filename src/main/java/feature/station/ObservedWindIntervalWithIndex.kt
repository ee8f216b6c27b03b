package feature.station

/**
 * originalIndex takes part in equality, so equal intervals with different indexes differ.
 */
data class ObservedWindIntervalWithIndex(
    val originalIndex: Int,
    val interval: ObservedWindInterval,
) {
    override fun toString() = "ObservedWindIntervalBOWithIndex(originalIndex=$originalIndex, interval=$interval)"
}
