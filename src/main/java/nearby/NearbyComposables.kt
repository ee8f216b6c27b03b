/*
 * Supplies two ready-made composable lambdas for the nearby screen. The first draws a full-width
 * column on the lower background colour, holding a bold title and a centred body text, both read
 * from string resources. The second renders NearbyView with no items, no modal, a null third
 * argument, no-op callbacks and a freshly remembered list state. The first has an
 * AnimatedVisibilityScope receiver, so it can be passed directly as the content of an
 * animated-visibility block.
 */
package nearby

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.colors.YrColors as AppColors
import navigation.ModalType
import yr.theme.YrTheme as AppTheme

object NearbyComposables {
    /**
     * The scope receiver only fixes where this lambda can be used; the body never touches the
     * scope.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.colorBackgroundLower),
        ) {
            // The title takes message_padding on its start, top and end sides and message_spacing
            // below. The body text takes message_spacing above, so the gap between the two texts
            // is the sum of both, for example 2 × message_spacing.
            Text(
                text = stringResource(id = R.string.nearby_message_title),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.message_padding),
                    top = dimensionResource(id = R.dimen.message_padding),
                    end = dimensionResource(id = R.dimen.message_padding),
                    bottom = dimensionResource(id = R.dimen.message_spacing),
                ),
                color = AppColors.colorTextBase,
                style = AppTheme.typography.bodyBold,
            )
            // Only this text sets TextAlign.Center, so its wrapped lines are centred. The title
            // has no text alignment and is centred only as a block by the column.
            Text(
                text = stringResource(id = R.string.nearby_message_text),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.message_padding),
                    top = dimensionResource(id = R.dimen.message_spacing),
                    end = dimensionResource(id = R.dimen.message_padding),
                    bottom = dimensionResource(id = R.dimen.message_padding),
                ),
                color = AppColors.colorTextBase,
                style = AppTheme.typography.bodyRegular,
                textAlign = TextAlign.Center,
            )
        }
    }

    // Nearby view with no items and no-op callbacks
    val nearbyViewContent: @Composable () -> Unit = {
        NearbyView(
            emptyList(),
            ModalType.Nothing,
            null,
            {},
            {},
            {},
            {},
            {},
            rememberLazyListState(),
        )
    }
}
