package app.settings.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import resources.R
import yr.theme.YrTheme

/**
 * Holder for the composable lambdas used by [LogoutButton].
 */
object LogoutButtonSingletons {

    /**
     * Button label content for RowScope.Composable.
     */
    @Composable
    private fun RowScope.buttonLabelContent() {
        // Runs inside the Button's RowScope. The 4dp vertical padding adds height around the
        // label.
        Text(
            text = stringResource(R.string.logout),
            modifier = Modifier.padding(vertical = 4.dp),
            color = YrColors.colorButtonGhostCriticalForeground,
            style = YrTheme.typography.body
        )
    }

    /**
     * Logout button with a no-op click handler.
     */
    @Composable
    private fun logoutButtonContent() {
        // The click handler does nothing, so pressing this instance triggers no logout.
        LogoutButton(
            onClick = {}
        )
    }

    /**
     * RowScope extension lambda for button label.
     */
    val buttonLabelLambda: @Composable (RowScope.() -> Unit) = {
        buttonLabelContent()
    }

    /**
     * Logout button lambda with a no-op click handler.
     */
    private val logoutButtonLambda: @Composable (() -> Unit) = {
        logoutButtonContent()
    }
}
