/*
 * Lays out the aurora promotion sheet: an optional illustration, then a padded panel with a "new"
 * badge, a title, body text and a settings button. A close button sits over the top-right corner.
 * It holds no state, and both actions come in as callbacks, so the caller decides what navigation,
 * tracking and dismissal happen.
 */
package banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.HighlightButton
import extensions.isLandscape
import extensions.isTablet
import no.renrolor.yr.R
import app.ui.colors.YrColors
import yr.theme.YrTheme

@Composable
internal fun AuroraPushPromoView(
    onGoToSettingsClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The illustration is left out on phones in landscape
    val isComparted = isLandscape() && !isTablet()
    // The outer Box scrolls vertically, so the content stays reachable when it is taller than the
    // space it is given. It also lets the close button stack on top of the column.
    Box(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(Modifier.fillMaxWidth()) {
            if (!isComparted) {
                // Crop fills the full width and cuts off any overflow instead of leaving empty
                // bands, and the null description marks the image as decorative.
                Image(
                    painter = painterResource(id = R.drawable.aurora_push_promo),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }

            // The padded panel carries its own elevated background, separate from the image area
            // above it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(YrColors.colorBackgroundElevated)
                    .padding(horizontal = 32.dp, vertical = 24.dp)
            ) {
                // The badge Box wraps only its text, so the coloured rounded background is as wide
                // as the label plus its 4 dp padding, not the whole row.
                Box(
                    Modifier
                        .background(
                            YrColors.colorNewButtonAccentBaseFgRest,
                            RoundedCornerShape(4.dp)
                        ),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Text(
                        text = stringResource(id = R.string.new_at_yr),
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        style = YrTheme.typography.label.copy(color = YrColors.colorTextWhite)
                    )
                }
                Text(
                    text = stringResource(id = R.string.aurora_promo_title),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = YrTheme.typography.title
                )
                Text(
                    text = stringResource(id = R.string.aurora_promo_body),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = YrTheme.typography.body
                )
                // Padding is applied after fillMaxWidth, so the 24 dp gap sits above the
                // full-width button rather than narrowing it.
                HighlightButton(
                    text = stringResource(id = R.string.go_to_settings),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    onClick = onGoToSettingsClick,
                )
            }
        }

        // Declared after the column so it draws on top of the illustration, pinned to the Box's
        // top-end corner with a 16 dp inset.
        IconButton(
            onClick = onDismiss,
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
        )
    }
}
