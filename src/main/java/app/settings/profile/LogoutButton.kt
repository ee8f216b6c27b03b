/*
 * Shows a full-width logout button that passes clicks straight to the caller's onClick. The label
 * comes from LogoutButtonSingletons.buttonLabelLambda, so the label text and foreground colour are
 * changed there, not here.
 */
package app.settings.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import yr.theme.localSnowplowTracker

/**
 * Full-width logout button for the user profile section.
 */
@Composable
fun LogoutButton(onClick: () -> Unit) {
    val tracker = localSnowplowTracker.current

    // The single positional argument to buttonColors sets only the container colour; the other
    // button colours keep Material defaults.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(YrColors.colorButtonGhostCriticalRest),
        content = LogoutButtonSingletons.buttonLabelLambda,
    )
}
