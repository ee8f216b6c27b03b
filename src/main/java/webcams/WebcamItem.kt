/*
 * Renders one webcam as a fixed-size tappable card. The image of the webcam's first view fills the
 * card. A small chip in the top-left corner shows that view's direction and how many more views
 * exist, and a dark gradient along the bottom carries the name and location text. The card is
 * clipped to rounded corners before the click modifier, so the touch feedback stays inside the
 * rounded shape. Everything is read from the Webcam value passed in, and a tap anywhere on the
 * card calls onClick.
 */
package webcams

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import yr.theme.YrTheme as AppTheme
import app.webcams.WebcamState.Webcam
import common.CommonDrawables
import app.locale.ResourceIdMapper as StringKeyResources
import coil3.compose.AsyncImage
import androidx.compose.ui.graphics.painter.ColorPainter
import strings.StringKey

@Composable
fun WebcamItem(
    webcam: Webcam,
    onClick: () -> Unit
) {
    // A single palette object read for every colour on the card.
    val colors = ColorPalette

    Box(
        modifier = Modifier
            .width(272.dp)
            .height(180.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
    ) {
        // Requires webcam.views to be non-empty, because an empty list throws
        // IndexOutOfBoundsException here. Only this first view's image and direction are shown.
        val view = webcam.views[0]

        // Loads the view's image URL asynchronously. If loading fails, the card is filled with the
        // dark webcam background colour instead. Crop scales the image to cover the whole 272 by
        // 180 dp area and cuts off whatever overflows.
        AsyncImage(
            model = view.image.url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            error = ColorPainter(colors.colorBackgroundWebcamDark),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // This chip has no align modifier, so it sits at the Box's default top-start position.
        // Padding is applied before background, so the translucent white chip is inset 16 dp from
        // the card edges rather than padded on the inside.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .background(
                    color = colors.colorBaseWhite.copy(alpha = 0.6f),
                    shape = RoundedCornerShape(4.dp)
                )
        ) {
            // The 4 dp horizontal padding keeps the arrow and labels off the chip's rounded ends.
            Row(
                modifier = Modifier.padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow and upper-cased short label appear only when the first view has a
                // direction. The arrow is rotated clockwise by the direction's degrees, so 90
                // turns it a quarter turn.
                view.direction?.let { direction ->
                    Icon(
                        painter = painterResource(CommonDrawables.directionArrow),
                        contentDescription = null,
                        modifier = Modifier
                            .size(12.dp)
                            .rotate(direction.degrees.toFloat()),
                        tint = colors.colorBaseBlack
                    )

                    Text(
                        text = direction.short.uppercase(),
                        color = colors.colorBaseBlack,
                        style = AppTheme.typography.labelSmall,
                    )
                }

                // Number of further views of the same webcam
                if (webcam.views.size > 1) {
                    // With three views this reads "+2", because the first view is the one already
                    // on screen.
                    Text(
                        text = "+" + (webcam.views.size - 1),
                        color = colors.colorBaseBlack,
                        style = AppTheme.typography.labelSmall,
                    )
                }
            }
        }

        // The gradient runs from transparent at the top of this column to black at its bottom.
        // Because background precedes padding, the gradient also covers the 16 dp padding, which
        // keeps the white text readable over bright images.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        1f to colors.colorBaseBlack
                    )
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Adds 24 dp of height above the text so the gradient has room to fade in before the
            // name begins.
            Spacer(
                modifier = Modifier.height(24.dp),
            )

            Text(
                text = webcam.name,
                color = colors.colorBaseWhite,
                style = AppTheme.typography.bodyMedium,
            )

            // Joins the location name, the localized string mapped from StringKey.From, the
            // distance, a comma and the elevation into one text. If it is longer than two lines,
            // it is cut off with an ellipsis.
            Text(
                text = "${webcam.locationName} ${stringResource(StringKeyResources.toResourceId(StringKey.From))} ${webcam.distance}, ${webcam.elevation}",
                color = colors.colorBaseWhite,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.labelSmall,
            )
        }
    }
}
