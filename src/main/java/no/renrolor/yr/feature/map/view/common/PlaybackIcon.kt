/*
 * Draws a 40 dp play or pause icon inside a row, tinted with the theme's onBackground colour,
 * choosing by the playing flag fixed at construction.
 */
package no.renrolor.yr.feature.map.view.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** Changes the displayed icon for the play / pause button depending on if playing or paused */
private class PlaybackIcon(private val isMapPlaying: Boolean) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Runs the icons within the row scope the caller passes, so they take part in that row's
        // layout.
        with(buttonScope) {
            // When not playing, shows the play icon with a start-playing description; a true flag
            // shows pause with a stop description, so the icon offers the opposite action.
            if (!isMapPlaying) {
                Icon(
                    painterResource(R.drawable.play_button),
                    contentDescription = stringResource(R.string.accessibility_map_start_play_button),
                    modifier = Modifier.size(40.dp),
                    tint = YrTheme.colors.onBackground,
                )
            } else {
                Icon(
                    painterResource(R.drawable.pause_button),
                    contentDescription = stringResource(R.string.accessibility_map_stop_play_button),
                    modifier = Modifier.size(40.dp),
                    tint = YrTheme.colors.onBackground,
                )
            }
        }
    }
}
