/*
 * Draws one legend row: a 24 dp square filled with the given colour, followed by its label in the
 * theme's body style, vertically centred beside the square.
 */
package mapinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import yr.theme.YrTheme

/**
 * The default padding leaves 8 dp between the square and the label. A caller that passes its own
 * PaddingValues replaces that gap, so it needs a start inset to keep the text off the square.
 */
@Composable
fun InfoItem(
    color: Color,
    text: String,
    padding: PaddingValues = PaddingValues(start = 8.dp),
) {
    // The full-width Box adds 1 dp above and below, so stacked rows sit 2 dp apart. The inner Row
    // is only as wide as its content.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 1.dp)) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(24.dp)
                .background(color = color)
            )
            Text(
                modifier = Modifier.padding(padding),
                text = text,
                style = YrTheme.typography.body
            )
        }
    }
}
