/*
 * A precipitation display value: either nothing, or visible text paired with its accessibility
 * text.
 */
package app.forecast.model

sealed class PrecipitationValue {
    object PrecipitationNone : PrecipitationValue()
    data class PrecipitationMinMaxValues(
        val text: String,
        val accessibilityText: String,
    ) : PrecipitationValue()
}
