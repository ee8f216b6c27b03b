/*
 * Compose back-arrow icon button for a top bar; tapping it runs the callback supplied at
 * construction, so navigation stays with the caller.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Back navigation button of the warning view's top bar. */
internal class WarningBackButtonContent(
    private val onBackClicked: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The whole icon area forwards taps to onBackClicked.
        IconButton(onClick = onBackClicked) {
            // The AutoMirrored arrow flips under right-to-left layouts.
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
