/*
 * Form state: the chosen spot plus three flags, defaulting to no selection and all false.
 */
package app.bathing

data class RegisterWaterTempBO(
    val selectedBathingSpot: BathingSpot? = null,
    val isSubmitting: Boolean = false,
    val hasSubmitted: Boolean = false,
    val isError: Boolean = false
)
