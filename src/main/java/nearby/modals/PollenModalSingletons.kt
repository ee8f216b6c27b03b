/*
 * Keeps two composable lambdas as properties of one object, so each is built once. One draws the
 * info icon tinted with the app icon color, and the other previews PollenModal.
 */
package nearby.modals

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import sample.PreviewData
import resources.R
import app.ui.colors.YrColors as AppColors

internal object PollenModalSingletons {
    val pollenModalContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            tint = AppColors.icon
        )
    }
    /**
     * Renders PollenModal with sample PreviewData and callbacks that do nothing.
     */
    private val pollenModalPreview: @Composable () -> Unit = {
        PollenModal(
            pollenBO = PreviewData.pollenBO,
            onUrlClick = {},
            onMoreInfoClick = {}
        )
    }
}
