/*
 * Draws an accent-coloured Material 3 button with 4dp rounded corners, holding an optional tinted
 * icon followed by a label. HighlightButton sets the shape and colours, then passes the icon
 * resource, text and content colour to HighlightButtonContent. That function runs inside the
 * button's RowScope, which lets it weight the label.
 */
package compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import yr.theme.YrTheme

/**
 * icon is a drawable resource id; when it is null the button shows only text.
 */
@Composable
fun HighlightButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    containerColor: Color = YrColors.colorButtonDefaultAccentRest,
    contentColor: Color = YrColors.colorButtonDefaultAccentForeground,
    onClick: () -> Unit
) {

    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        )
    ) {
        // The same contentColor tints both the icon and the text, so they match the colour given
        // to the button's colors.
        HighlightButtonContent(icon, text, contentColor)
    }
}

@Composable
private fun RowScope.HighlightButtonContent(
    icon: Int?,
    text: String,
    contentColor: Color
) {
    // The 4dp end padding below keeps the icon apart from the label; with no icon, the label
    // starts at the row edge.
    if (icon != null) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
            tint = contentColor
        )
    }
    // Limits the text to the remaining row width without forcing it to fill it
    Text(
        text = text,
        modifier = Modifier.weight(1f, fill = false),
        color = contentColor,
        style = YrTheme.typography.button
    )
}
