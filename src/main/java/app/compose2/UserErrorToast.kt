/*
 * Renders a warning card with a header and body from string resources, plus Dismiss and Retry
 * buttons. It holds no state and only forwards the two clicks to the caller's callbacks, so the
 * caller decides when the card is shown and what a retry does. An outer Box shapes and frames the
 * card, and a Column inside stacks the icon-and-text row above the button row.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.R
import yr.theme.YrTheme

@Composable
fun showUserErrorToast(
    onDismiss: () -> Unit,
    onRetry: () -> Unit
) {
    // Modifier order matters: padding comes first so the shadow and border sit inside a 16dp
    // margin, and the shadow is applied before clip so the clip does not cut it off. All three use
    // the same 8dp rounded shape so their corners line up.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .shadow(6.dp, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = YrColors.colorStrokeSubtle,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // The background is set before the inner padding, so the elevated colour also fills the
        // 16dp around the text and buttons, and spacedBy puts 8dp between the two rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(YrColors.colorBackgroundElevated)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null contentDescription leaves the icon out of screen-reader output, and
                // aligning to Top keeps it beside the header when the body wraps to several lines.
                Icon(
                    painter = painterResource(id = R.drawable.icon_warning),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Top),
                    tint = YrColors.colorTextBase
                )
                Column {
                    Text(
                        text = stringResource(R.string.user_error_toast_header),
                        color = YrColors.colorTextBase,
                        style = YrTheme.typography.header
                    )
                    Text(
                        text = stringResource(R.string.user_error_toast_body),
                        color = YrColors.colorTextBase,
                        style = YrTheme.typography.body
                    )
                }
            }

            // SpaceBetween across the full width pushes Dismiss to the start edge and Retry to the
            // end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                TextButton(
                    onClick = onDismiss,
                    shape = RoundedCornerShape(4.dp)
                ) {
                    Text("Dismiss")
                }
                // Custom container and content colours and an 8dp content padding replace the
                // Material defaults for the Retry button.
                Button(
                    onClick = onRetry,
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = YrColors.colorButtonDefaultAccentRest,
                        contentColor = YrColors.colorButtonDefaultAccentForeground
                    ),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    Text("Retry")
                }
            }
        }
    }
}
