/*
 * Draws a rounded, coloured badge holding a text label, with an optional number in a small
 * bordered square in front of it. The content is white or black: it is white when the badge uses
 * the dark badge colour resource or the system is in dark mode. A preview renders one badge inside
 * the app theme.
 */
package no.renrolor.yr.feature.nearby.cards.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun NearbyBadge(
    text: String,
    textColor: Color? = null,
    color: Color,
    number: Int? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before the background, so any padding it adds sits outside the
    // coloured area. In the preview, the 16dp padding leaves a margin around the badge.
    Box(
        modifier = modifier
            .background(color = color, shape = RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // White content on the dark badge or in dark mode, black otherwise
        val darkTextColor = color == colorResource(id = R.color.theme_dark_badge) || isSystemInDarkTheme()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only a non-null number draws this box. For example, number = 10 shows "10" centred
            // in a 20dp square with a 0.5dp border, after 8dp of start padding.
            number?.let {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 6.dp, bottom = 6.dp)
                        .size(20.dp)
                        .border(
                            width = 0.5.dp,
                            color = if (darkTextColor) Color.White else Color.Black,
                            shape = RoundedCornerShape(2.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = number.toString(),
                        style = YrTheme.typography.h4,
                        color = if (darkTextColor) Color.White else Color.Black,
                    )
                }
            }
            // The start padding shrinks from 8dp to 4dp when a number is shown, because the number
            // box already carries its own 8dp start inset. A non-null textColor replaces the
            // computed colour for this label only; the number and its border always keep the
            // computed white or black.
            Text(
                text = text,
                modifier = Modifier.padding(
                    start = if (number != null) 4.dp else 8.dp,
                    top = 6.dp,
                    end = 8.dp,
                    bottom = 6.dp,
                ),
                color = textColor ?: if (darkTextColor) Color.White else Color.Black,
                style = YrTheme.typography.h4,
            )
        }
    }
}

@Preview
@Composable
fun PreviewBadge() {
    YrComposableTheme {
        // The preview passes no textColor, so the label follows the same white-or-black rule as
        // the number.
        NearbyBadge(
            text = "Test",
            color = colorResource(id = R.color.theme_green_badge),
            number = 10,
            modifier = Modifier.padding(16.dp)
        )
    }
}
