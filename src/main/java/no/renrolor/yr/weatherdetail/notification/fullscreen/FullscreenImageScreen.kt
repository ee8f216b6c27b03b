/*
 * Shows one image from a URL over the whole screen, with a close button in the top corner. Tapping
 * the close button or anywhere on the background sends NavigationIntent.GoBack through the
 * caller's callback. When the URL is null, the Failed composable is shown instead of the image
 * layout.
 */
package no.renrolor.yr.weatherdetail.notification.fullscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import no.renrolor.yr.R
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun FullscreenImageScreen(
    imageUrl: String?,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    // The let block ends with the Box, which returns Unit and is never null, so Failed runs only
    // when imageUrl itself is null. An empty or unloadable URL still takes the image path.
    imageUrl?.let {
        // Remembered so the same source survives recomposition. Passing it with indication = null
        // makes the whole-screen dismiss tap draw no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier =
                Modifier
                    .fillMaxSize()
                    .safeContentPadding()
                    .background(YrTheme.colors.background)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { navigationIntent(NavigationIntent.GoBack) },
                    ),
        ) {
            // ImageRequest.Builder needs an Android Context, which is read here from the
            // composition.
            val context = LocalContext.current
            val imageRequest =
                ImageRequest
                    .Builder(context)
                    .data(imageUrl)
                    .crossfade(true)
                    .build()
            // contentDescription is null, so accessibility services skip the image. fillMaxSize
            // and center alignment let Coil scale the image inside the padded box.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
            )

            // Declared after the image, so it draws above it in the box's top-start corner. It
            // gives a visible close target that sends the same GoBack as the background tap.
            IconButton(
                onClick = { navigationIntent(NavigationIntent.GoBack) },
                modifier = Modifier.padding(16.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_cross),
                    contentDescription = stringResource(R.string.close),
                    tint = YrTheme.colors.onSurface,
                )
            }
        }
    } ?: Failed()
}
