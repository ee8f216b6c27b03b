/*
 * Draws a settings section sub-header: a one-dp divider pinned to the top of a Box, with the
 * item's title laid over it, start-aligned and vertically centered. Colors come from color
 * resources, and the text style comes from YrTheme typography.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun SettingsSubHeader(
    item: SettingsBO.Item.SubHeader
) {
    Box {
        // The Box takes its size from the padded Text. The divider is aligned to TopCenter, so it
        // sits above the title's 32dp top padding and never overlaps the text.
        Spacer(Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.theme_divider))
            .align(Alignment.TopCenter))
        Text(
            text = item.title,
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp)
                .align(Alignment.CenterStart),
            color = colorResource(R.color.theme_secondary),
            style = YrTheme.typography.text4
        )
    }
}
