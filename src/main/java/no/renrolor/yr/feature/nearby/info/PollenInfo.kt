/*
 * Draws a full-width panel about the pollen forecast, with rounded top corners. A header row holds
 * a title and a close icon, and body text sits below it. The panel keeps no state: tapping the
 * icon only calls the caller's onCloseClick, so the caller decides how the panel is dismissed. A
 * preview renders it inside YrComposableTheme.
 */
package no.renrolor.yr.feature.nearby.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun PollenInfo(onCloseClick: () -> Unit) {
    // Background comes before padding in the modifier chain, so the surface colour and rounded
    // corners cover the full width, including the 16dp horizontal inset.
    Column(
        modifier =
            Modifier
                .background(color = YrTheme.colors.surface, shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = R.string.about_pollen_forecast),
                style = YrTheme.typography.h3,
            )
            // The weighted Spacer takes all leftover row width, which pushes the close icon to the
            // far end whatever the title length.
            Spacer(modifier = Modifier.weight(1f))
            // The icon is clickable at 24dp and tinted with onBackground, and its
            // contentDescription gives screen readers a close label.
            Image(
                painter = painterResource(id = R.drawable.icon_cross),
                contentDescription = stringResource(R.string.accessibility_close),
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable(onClick = onCloseClick),
                colorFilter = ColorFilter.tint(YrTheme.colors.onBackground),
            )
        }
        // The top padding here adds to the row's 12dp bottom padding, leaving a 24dp gap between
        // title and body.
        Text(
            text = stringResource(R.string.pollen_info_overlay_content),
            style = YrTheme.typography.text4,
            modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
        )
    }
}

@Preview
@Composable
fun PreviewPollenInfo() {
    YrComposableTheme {
        // The empty lambda makes the preview's close icon do nothing.
        PollenInfo {}
    }
}
