/*
 * Draws a rounded, colored label badge with an optional bordered number box in front of the text.
 * The number box becomes square by recording its largest measured side in state and feeding it
 * back as a minimum size.
 */
package nearby.cards.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.colors.YrColors
import extensions.toDp
import yr.theme.YrTheme

@Composable
fun NearbyBadge(
    text: String,
    backgroundColor: Color,
    textColor: Color = YrColors.colorTextBase,
    modifier: Modifier = Modifier,
    number: Int? = null,
) {
    // The caller's modifier comes first, and background precedes padding so the rounded fill
    // covers the padded area.
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (number != null) {
            // Largest measured side, used to keep the number box square
            var boxSize by remember { mutableIntStateOf(0) }
            // onSizeChanged sits before sizeIn and padding, so it sees the padded, minimum-sized
            // box; e.g. a first size of 20×14 px sets boxSize to 20, and the next pass measures
            // 20×20.
            Box(
                modifier = Modifier
                    .border(1.dp, textColor, RoundedCornerShape(2.dp))
                    .onSizeChanged { size ->
                        if (size.width > boxSize) boxSize = size.width
                        // boxSize only grows, so the box keeps its size if the number later needs
                        // less room; it resets only when number turns null and the remembered
                        // state leaves composition.
                        if (size.height > boxSize) boxSize = size.height
                    }
                    .sizeIn(minWidth = boxSize.toDp(), minHeight = boxSize.toDp())
                    .padding(2.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = number.toString(),
                    color = textColor,
                    style = YrTheme.typography.textStyle,
                )
            }
        }
        Text(
            text = text,
            color = textColor,
            style = YrTheme.typography.textStyle
        )
    }
}
