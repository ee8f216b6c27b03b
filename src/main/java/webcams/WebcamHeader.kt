/*
 * Draws a one-row header over a set of webcam images, with an optional viewing-direction chip at
 * the left, a count chip in the middle and a close button at the right. All three sit in one Box
 * and each is placed by its own align modifier, so leaving out the left chip does not move the
 * other two. The caller supplies the direction, count and total and handles taps through
 * onCloseClick. The composable keeps no state of its own.
 */
package webcams

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as ColorPalette
import yr.theme.YrTheme as AppTheme
import app.webcams.WebcamState.Direction
import nearby.NearbyDrawables
import nearby.NearbyStrings

/**
 * direction may be null, in which case only the count chip and close button appear. count and
 * total go straight into the count text without any checks.
 */
@Composable
fun WebcamHeader(
    direction: Direction?,
    count: Int,
    total: Int,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = ColorPalette

    Box(
        modifier = modifier
    ) {
        // When there is no direction, the left chip is left out entirely rather than drawn empty.
        if (direction != null) {
            // background comes before padding in the modifier chain, so the rounded surface colour
            // also covers the 4 dp inner padding around the arrow and label.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .background(
                        color = colors.surface,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow is turned to point in the camera's viewing direction
                Icon(
                    painter = painterResource(NearbyDrawables.directionArrow),
                    contentDescription = null,
                    modifier = Modifier.rotate(direction.degrees.toFloat()),
                    tint = colors.colorTextBase
                )
                // Shows the long form of the direction's name beside the rotated arrow.
                Text(
                    text = direction.long,
                    color = colors.colorTextBase,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .background(
                    color = colors.surface,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 4.dp, vertical = 2.dp)
        ) {
            // count and total are passed to the format resource in that order, so its placeholders
            // must expect them that way. For count 2 and total 5, the first placeholder receives 2
            // and the second receives 5.
            Text(
                text = stringResource(NearbyStrings.webcamCount, count, total),
                color = colors.colorTextSubtle,
                style = AppTheme.typography.bodySmall,
            )
        }

        // Aligned to the end of the Box, so the button stays at the right edge whether or not the
        // direction chip is shown. Each tap calls onCloseClick.
        IconButton(
            onClick = { onCloseClick() },
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            // Unlike the decorative direction arrow, this icon carries a content description so
            // accessibility services can announce the button.
            Icon(
                painter = painterResource(NearbyDrawables.close),
                contentDescription = stringResource(NearbyStrings.close),
                tint = colors.colorTextBase
            )
        }
    }
}
