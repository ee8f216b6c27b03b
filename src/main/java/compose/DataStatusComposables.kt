/*
 * Holds reusable composable lambdas for data-status UI: a dimmed loading overlay for animated
 * visibility and an uppercase button label. Because they are object properties, each lambda is
 * created once and shared by every caller.
 */
package compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.resources.R
import yr.theme.YrTheme as AppTheme
import java.util.Locale

object DataStatusComposables {
    /**
     * The black background at 70% alpha dims the content behind the loading indicator while it is
     * visible.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Loading(
                modifier = Modifier.background(Color.Black.copy(alpha = 0.7f))
        )
    }

    private val loadingContent: @Composable () -> Unit = { Loading() }

    private val failedContent: @Composable () -> Unit = { Failed(errorMessage = "Failed text", onRetry = {}) }

    /**
     * The label is uppercased with the device's default locale, so its casing rules follow that
     * locale.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
                text = stringResource(R.string.data_status_button).uppercase(Locale.getDefault()),
                style = AppTheme.typography.buttonLabel
        )
    }
}
