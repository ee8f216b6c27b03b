/*
 * Draws a stateless banner card: a title, an accept button and a close icon. Both clicks go
 * straight to the caller's callbacks. BannerView sets the card's outer padding, corner radius and
 * background. BannerCardContent lays out one row inside it. BannerButtonText styles the button
 * label. The close icon comes from the lambda stored in BannerViewSingletons.
 */
package banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import yr.theme.YrTheme as AppTheme

@Composable
fun BannerView(
    title: String,
    acceptButtonTitle: String,
    onAcceptClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Card(
        modifier = Modifier.padding(16.dp),
        shape = RoundedCornerShape(8.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = ColorPalette.bannerBackground(),
            ),
    ) {
        // Arguments are positional and follow BannerCardContent's parameter order, which differs
        // from BannerView's. Swapping the two String parameters would still compile but would show
        // the button title as the banner text.
        BannerCardContent(
            title,
            onAcceptClick,
            onCloseClick,
            acceptButtonTitle,
        )
    }
}

/**
 * The ColumnScope receiver lets this be called directly inside Card's content lambda.
 */
@Composable
private fun ColumnScope.BannerCardContent(
    title: String,
    onAcceptClick: () -> Unit,
    onCloseClick: () -> Unit,
    acceptButtonTitle: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f, fill = false),
            color = ColorPalette.bannerText(),
            style = AppTheme.typography.bannerTitle,
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Button(
                onClick = onAcceptClick,
                shape = RoundedCornerShape(4.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = ColorPalette.bannerButtonBackground(),
                    ),
                content = { BannerButtonText(acceptButtonTitle) },
                contentPadding = PaddingValues(horizontal = 6.dp),
            )

            IconButton(
                onClick = onCloseClick,
                content = BannerViewSingletons.closeIconContent,
            )
        }
    }
}

@Composable
private fun RowScope.BannerButtonText(text: String) {
    Text(
        text = text,
        color = ColorPalette.bannerButtonText(),
        style = AppTheme.typography.buttonLabel,
    )
}
