/*
 * Shows a warning image that is loaded asynchronously with a progress spinner until it arrives.
 * Tapping the image asks the root navigator to open the same URL on a fullscreen image screen.
 */
package view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import extensions.withCrossfade
import navigation.NavigationCommand
import navigation.RootScreen

@Composable
fun WarningImage(url: String, description: String, onRootNavIntent: (NavigationCommand) -> Unit) {
    // The model handed to the image loader is built from the URL by the withCrossfade extension
    // rather than being the raw string.
    val imageRequest = url.withCrossfade()
    SubcomposeAsyncImage(model = imageRequest, contentDescription = description, modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 0.dp, vertical = 16.dp)
        .clickable {
            // The click forwards the original URL string, not the built request, so the fullscreen
            // screen receives only the address.
            onImageClick(onRootNavIntent, url)
        }, loading = { CircularProgressIndicator() }, contentScale = ContentScale.FillWidth)
}

private fun onImageClick(onRootNavIntent: (NavigationCommand) -> Unit, url: String) = onRootNavIntent(RootScreen.FullscreenImage(url))
