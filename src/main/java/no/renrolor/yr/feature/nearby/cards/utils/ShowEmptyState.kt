/*
 * Draws a fixed-height placeholder for when there is no data: a red error icon followed by a
 * no-data message. The Box centers the row vertically, and the row lays out the icon and text from
 * the start edge.
 */
package no.renrolor.yr.feature.nearby.cards.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun ShowEmptyState() {
    // The 241 dp height is fixed, so the placeholder keeps the same size whatever its content.
    Box(
        modifier = Modifier.height(241.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services skip the icon and the message
            // text carries the meaning. The tint recolors the drawable with theme_red.
            Image(
                painter = painterResource(id = R.drawable.icon_error),
                contentDescription = null,
                modifier = Modifier.padding(end = 6.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.theme_red)),
            )
            // fillMaxWidth gives the text the width left after the icon and its 6 dp gap, so a
            // long message wraps within that space.
            Text(
                text = stringResource(id = R.string.observation_no_data_available_message),
                modifier = Modifier.fillMaxWidth(),
                style = YrTheme.typography.text5,
            )
        }
    }
}
