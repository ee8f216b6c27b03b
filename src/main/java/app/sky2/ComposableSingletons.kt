/*
 * Holds one stored composable lambda that shows the loading indicator over a translucent black
 * background, for use wherever content with an AnimatedVisibilityScope receiver is expected.
 */
package app.sky2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import compose.Loading

object ComposableSingletons {
    /**
     * Keeping the lambda in an object means the same instance is returned on every access; the
     * body never uses its scope receiver.
     */
    val visualizationDetailLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        renderVisualizationDetail()
    }

    // Loading indicator on a translucent black background.
    @Composable
    private fun renderVisualizationDetail(
    ) {
        Loading(
            Modifier
                .background(
                    Color.Black.copy(
                        alpha = 0.7f
                    )
                )
        )
    }
}
