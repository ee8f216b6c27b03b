/*
 * Models aurora data as one of three states: loading, success with intervals and display settings,
 * or failure.
 */
package no.renrolor.yr.domain.bo.aurora

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed interface AuroraBOModel {
    data object Loading : AuroraBOModel

    data class AuroraSuccess(
        val activeLegends: AuroraInterval.ActiveLegends,
        val intervals: List<AuroraInterval>,
        val is24HourFormat: Boolean,
        val noActivityText: String,
        val lowValue: Float,
        val highValue: Float,
    ) : AuroraBOModel

    data object AuroraFailed : AuroraBOModel
}
