/*
 * Renders a rounded, clickable chip whose fill and text colour follow its selected flag. YrChip
 * owns the Card and the click handling. It passes the flag to chipContent so background and
 * foreground switch together.
 */
package compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import yr.theme.YrTheme

@Composable
fun YrChip(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // onClick is passed as the Card's first positional argument, making the whole rounded surface
    // clickable.
    Card(
        onClick,
        shape = RoundedCornerShape(24.dp),
        colors =
            CardDefaults.cardColors(
                containerColor =
                    if (selected) {
                        // A selected chip gets the accent fill. An unselected one is transparent,
                        // so whatever lies behind the card shows through.
                        YrColors.colorButtonDefaultAccentRest
                    } else {
                        Color.Transparent
                    },
            ),
    ) {
        chipContent(selected, title)
    }
}

@Composable
private fun chipContent(
    selected: Boolean,
    title: String,
) {
    Text(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
        text = title,
        textAlign = TextAlign.Center,
        color =
            if (selected) {
                // The foreground matches the fill chosen in YrChip: accent foreground on the
                // accent fill, bleed-accent foreground on the transparent one.
                YrColors.colorButtonDefaultAccentForeground
            } else {
                YrColors.colorButtonBleedAccentForeground
            },
        style = YrTheme.typography.label,
    )
}
