/*
 * Holds Compose content lambdas as fields of one object, so each access returns the same lambda
 * instance rather than a new one built during recomposition. The public close icon draws a 16 dp
 * cross centred in a 24 dp circle coloured from the shared palette. The private promo entry
 * renders AuroraPushPromoView with empty lambdas for both of its callbacks.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import no.renrolor.yr.R

object AuroraPushPromoSingletons {
    private val promoContent =
        @Composable {
            AuroraPushPromoPreview()
        }
    val closeIconContent =
        @Composable {
            AuroraCloseIcon()
        }

    @Composable
    private fun AuroraPushPromoPreview() {
        AuroraPushPromoView(
            { },
            { },
        )
    }

    @Composable
    private fun AuroraCloseIcon() {
        // The background comes before size in the chain, so the circle is drawn over the full 24
        // dp box; the 16 dp icon leaves (24 - 16) / 2 = 4 dp of circle on each side.
        Box(
            modifier = Modifier.background(ColorPalette.closeButtonBackground(), CircleShape).size(24.dp),
            contentAlignment = androidx.compose.ui.Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_cross),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.size(16.dp),
                tint = ColorPalette.closeButtonIcon(),
            )
        }
    }
}
