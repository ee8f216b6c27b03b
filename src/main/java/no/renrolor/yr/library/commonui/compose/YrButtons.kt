/*
 * Draws a square-cornered Material 3 button filled with the theme's highlight color, with white
 * label text and an optional location icon ahead of it, plus a preview that renders it inside the
 * app theme.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Callers supply the label and the click handler; showGPSIcon only adds the icon and leaves the
 * text and colors unchanged.
 */
@Composable
fun HighlightButton(
    text: String,
    modifier: Modifier = Modifier,
    showGPSIcon: Boolean = false,
    onClick: () -> Unit,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = YrTheme.colors.themeHighlightButton,
            contentColor = YrTheme.colors.buttonWhite
        ),
        content = {
            if (showGPSIcon) {
                // The icon is decorative, so it has no content description, and its 4.dp end
                // padding keeps it apart from the label that follows it in the button's row.
                Icon(
                    painter = painterResource(id = R.drawable.icon_location_target_on_secondary),
                    contentDescription = null,
                    tint = YrTheme.colors.buttonWhite,
                    modifier = Modifier
                        .padding(end = 4.dp)
                )
            }
            Text(
                text = text,
                color = YrTheme.colors.buttonWhite,
                style = YrTheme.typography.h4
            )
        }
    )
}

@Preview
@Composable
fun PreviewHighlightButton() {
    YrComposableTheme {
        // The preview turns the icon on so that both the icon and the label appear.
        HighlightButton(text = "Highlight button", showGPSIcon = true, onClick = { })
    }
}
