/*
 * The aurora screen state is loading, failed, or loaded with intervals, observations, light
 * pollution, thresholds, clock format and lead time.
 */
package app.aurora

sealed interface AuroraState {
    data class Success2(
        val intervals: List<AuroraInterval>,
        val observations: List<AuroraObservation>,
        val lightPollution: ActivityLevel,
        val is24HourFormat: Boolean,
        val thresholds: AuroraThresholds,
        val leadTime: String
    ) : AuroraState

    data object Loading : AuroraState

    data object Failed : AuroraState
}
