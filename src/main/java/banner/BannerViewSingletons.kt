/*
 * Keeps the banner close icon and a sample banner as composable lambdas on one object, so
 * BannerView's IconButton gets the same content instance every time. The sample fills BannerView
 * from string resources with no-op clicks. The icon tints the close drawable with the banner icon
 * colour and carries a localized accessibility label.
 */
package banner

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import no.renrolor.yr.R

object BannerViewSingletons {
    private val bannerPreviewContent =
        @Composable {
            BannerPreview()
        }
    val closeIconContent =
        @Composable {
            BannerCloseIcon()
        }

    @Composable
    private fun BannerPreview() {
        BannerView(
            title = stringResource(R.string.temperature_promo_body),
            acceptButtonTitle = stringResource(R.string.banner_show_button),
            onAcceptClick = {},
            onCloseClick = {},
        )
    }

    @Composable
    private fun BannerCloseIcon() {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            tint = ColorPalette.bannerIcon(),
        )
    }
}
