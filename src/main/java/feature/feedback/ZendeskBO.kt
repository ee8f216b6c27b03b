/*
 * Holds feedback form state: the chosen category plus submitting, submitted and failed flags, all
 * unset by default.
 */
package feature.feedback

data class ZendeskBO(
    val selectedCategory: ZendeskCategory = ZendeskCategory.None,
    val isSubmitting: Boolean = false,
    val hasSubmitted: Boolean = false,
    val failedToSubmit: Boolean = false
)
