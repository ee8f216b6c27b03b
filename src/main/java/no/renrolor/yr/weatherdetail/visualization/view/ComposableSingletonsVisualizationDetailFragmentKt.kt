/*
 * Holds one composable lambda, run in an AnimatedVisibility content scope, that shows the Loading
 * indicator on black at 0.7 alpha.
 */
package no.renrolor.yr.weatherdetail.visualization.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.renrolor.yr.library.commonui.compose.Loading

/**
 * Because the lambda is a val on an object, the same instance is reused on every recomposition.
 */
internal object ComposableSingletonsVisualizationDetailFragmentKt {
  // Loading indicator over a translucent black background
  val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Loading(Modifier.background(Color.Black.copy(alpha = 0.7f)))
  }
}
