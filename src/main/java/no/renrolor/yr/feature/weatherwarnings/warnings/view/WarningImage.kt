/*
 * Shows a warning image at full width with 16dp vertical padding, loaded from its url with Coil
 * through Landscapist. Tapping it sends an in-app navigation to Screens.Fullscreen through the
 * caller's navigationIntent, passing the URL-encoded url.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens

@Composable
fun WarningImage(
    url: String,
    description: String,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    // FillWidth scales the image to the full width while keeping its aspect ratio.
    CoilImage(
        imageModel = {
            url
        },
        imageOptions = ImageOptions(contentScale = ContentScale.FillWidth, contentDescription = description),
        modifier = Modifier.fillMaxWidth().padding(
            horizontal = 0.dp,
            vertical = 16.dp
        ).clickable {
            val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
            navigationIntent(
                NavigationIntent.InApp(
                    Screens.Fullscreen(encodedUrl)
                )
            )
        },
    )
}

@Composable
fun PreviewWarningImage() {
    // With an empty description and a callback that does nothing, a tap here navigates nowhere.
    WarningImage(
        url = "https://slaps.met.no/cap-images/06b43f04-0fec-4c30-aa89-3bb2a08c36b2.png",
        description = "",
        navigationIntent = {},
    )
}
