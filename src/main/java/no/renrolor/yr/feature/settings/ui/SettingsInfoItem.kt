/*
 * Renders a settings info entry as a full-width yellow box with the title shown in bold where
 * parseBold marks it. Tapping anywhere on the box passes the item's own intent to the caller's
 * listener, so the screen decides what happens.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.black
import no.renrolor.yr.library.commonui.compose.theme.yellow
import no.renrolor.yr.library.commonui.extensions.parseBold

@Composable
fun SettingInfoItem(item: SettingsBO.Item.Info, actionListener: (SettingIntent) -> (Unit)) {
    // The click handler sits on the Box rather than the Text, so the padding around the title can
    // also be tapped, and each tap passes item.intent on unchanged.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = yellow)
            .clickable(
                enabled = true,
                onClick = {
                    actionListener(item.intent)
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The 16dp padding is applied to the Text, so it falls inside the yellow background of the
        // Box.
        Text(
            text = item.title.parseBold(),
            modifier = Modifier.padding(16.dp),
            color = black,
            style = YrTheme.typography.text5
        )
    }
}
