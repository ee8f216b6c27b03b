/*
 * Draws a pill-shaped widget badge: a tinted background drawable chosen by the highlighted flag,
 * an optional round counter, and a single-line title. Colors come in as Compose colors and become
 * fixed providers. iconColor tints the pill, and textColor tints the counter disc and all text.
 * The caller's modifier applies only to the outer Box, so the inner padding and row layout stay
 * fixed.
 */
package app.widget.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import app.widget2.R

@Composable
fun WidgetBadge(
    highlighted: Boolean,
    title: String,
    number: Int? = null,
    iconColor: Color,
    textColor: Color,
    modifier: GlanceModifier = GlanceModifier,
) {
    Box(modifier = modifier) {
        Row(
            modifier = GlanceModifier
                .background(
                    ImageProvider(if (highlighted) R.drawable.badge_highlight else R.drawable.badge_default),
                    colorFilter = ColorFilter.tint(iconColor.asColorProvider())
                )
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When number is null, the counter disc and its spacer are left out and the title
            // loses its start padding.
            if (number != null) {
                Box(
                    modifier = GlanceModifier
                        .size(22.sp.toDp())
                        .background(
                            ImageProvider(R.drawable.badge_number),
                            colorFilter = ColorFilter.tint(textColor.asColorProvider())
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = number.toString(),
                        style = WidgetStyle.header4.copy(
                            color = textColor.asColorProvider()
                        ),
                        maxLines = 1
                    )
                }
                Spacer(modifier = GlanceModifier.width(2.dp))
            }
            Text(
                text = title,
                modifier = GlanceModifier.padding(start = if (number != null) 4.dp else 0.dp),
                style = WidgetStyle.header4.copy(color = textColor.asColorProvider()),
                maxLines = 1
            )
        }
    }
}
