/*
 * Holds composable lambdas in an object so each is created once and reused: one draws the aurora
 * icon, and the other shows AuroraModal with preview aurora data and handlers that ignore every
 * callback.
 */
package nearby.modals

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import sample.PreviewData
import app.ui.colors.YrColors
import app.overview.NearbyEvent
import nearby.R

object AuroraModalSingletons {
    /**
     * Public lambda that draws only the icon, using the aurora string as its accessibility
     * description.
     */
    val auroraLambda1: @Composable () -> Unit = { auroraTitleContent() }
    private val auroraLambda2: @Composable () -> Unit = { auroraSheetContent() }

    @Composable
    private fun auroraTitleContent() {
        Icon(
            painter = painterResource(R.drawable.ic_aurora),
            contentDescription = stringResource(R.string.aurora),
            tint = YrColors.colorTextBase
        )
    }

    @Composable
    private fun auroraSheetContent() {
        AuroraModal(
            auroraBO = PreviewData.aurora,
            onUrlClick = { noopArticleLinkHandler(it) },
            onImageClick = { noopFacebookHandler(it) },
            onNearbyIntent = { noopItemHandler(it) },
            onDismiss = {}
        )
    }

    /**
     * Each handler takes its callback's argument and discards it, so taps on links, images or
     * nearby items do nothing.
     */
    private fun noopArticleLinkHandler(it: String) {}
    private fun noopFacebookHandler(it: String) {}
    private fun noopItemHandler(it: NearbyEvent) {}
}
