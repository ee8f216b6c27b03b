/*
 * Shows a remotely loaded image filling the screen over the theme background, with a close button
 * at the top-left. Tapping the background and pressing the button both send GoBack through the
 * callback passed in. The screen therefore holds no navigation state of its own.
 */
package ui.fullscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.layout.systemBarsPadding
import navigation.NavigationCommand

@Composable
fun FullscreenImageScreen(imageUrl: String, onRootNavIntent: (NavigationCommand) -> Unit) {
    // A bare Modifier reused as the starting point of each child's modifier chain.
    val modifier = Modifier
    val color = ColorPalette.instance
    // systemBarsPadding comes before clickable, so the system bar areas are not part of the tap
    // target.
    Box(
        modifier.fillMaxSize().background(color.backgroundColor()).systemBarsPadding()
            // Tapping anywhere outside the close button also navigates back, without a ripple.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onBackClick(onRootNavIntent) },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Coil loads the URL with a crossfade. A null content description leaves the image
        // unannounced by screen readers.
        AsyncImage(
            ImageRequest.Builder(LocalContext.current).data(imageUrl).crossfade(true).build(),
            contentDescription = null,
            modifier = modifier.fillMaxSize().align(Alignment.Center),
        )
        // Declared after the image so it draws on top, and its own click handler takes taps
        // instead of the background's.
        IconButton(
            onClick = { onCloseClick(onRootNavIntent) },
            modifier = modifier.padding(16.dp),
            content = FullscreenComposables.closeButtonLambda,
        )
    }
}

/**
 * Sends the same GoBack command as onCloseClick.
 */
private fun onBackClick(onRootNavIntent: (NavigationCommand) -> Unit) {
    onRootNavIntent(NavigationCommand.GoBack)
}

private fun onCloseClick(onRootNavIntent: (NavigationCommand) -> Unit) {
    onRootNavIntent(NavigationCommand.GoBack)
}
