/*
 * Holds Compose content as lambda values: two loading placeholders, receiver lambdas on b0_2 that
 * ignore their f_2.b_2.c_2 argument and fill the available space with a LoadingIndicator, and two
 * previews that center an ObservationList of PreviewData aurora observations on the theme
 * background.
 */
package nearby.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import g8.b0_2
import g8.f_2
import loading.LoadingIndicator
import sample.PreviewData
import yr.theme.YrTheme as AppTheme
import ze.u_2

object AuroraObservationsComposablesKt {
    // Placeholder shown while the image is loading.
    val firstImageLoading: @Composable b0_2.(f_2.b_2.c_2) -> Unit = {
        LoadingIndicator(Modifier.fillMaxSize())
    }

    // Placeholder shown while the image is loading.
    val secondImageLoading: @Composable b0_2.(f_2.b_2.c_2) -> Unit = {
        LoadingIndicator(Modifier.fillMaxSize())
    }

    private val observationListPreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(AppTheme.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // The item callback does nothing, so the preview shows layout only.
            ObservationList(
                observations = PreviewData.auroraData.observations,
                onOpenListItem = { }
            )
        }
    }

    private val alternateObservationListPreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(AppTheme.backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // Same layout as the preview above, except the observations pass through u_2.i0 and
            // then u_2.e first.
            ObservationList(
                observations = u_2.e(u_2.i0(PreviewData.auroraData.observations)),
                onOpenListItem = { }
            )
        }
    }
}
