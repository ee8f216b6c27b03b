/*
 * Carries a snackbar's message, duration, action label and dismiss flag through Material 3's
 * SnackbarVisuals interface, adding required container and content colors plus optional action
 * colors that default to null.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.Color

data class YrSnackbarVisuals(
    override val message: String,
    val containerColor: Color,
    val contentColor: Color,
    val actionColor: Color? = null,
    val actionContentColor: Color? = null,
    val dismissActionContentColor: Color? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false
) : SnackbarVisuals
