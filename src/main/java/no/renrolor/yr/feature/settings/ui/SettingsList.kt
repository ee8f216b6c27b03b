/*
 * Draws the settings screen as one scrolling column. Each category in the SettingsBO is shown in
 * order as an optional header followed by its items, and every item reports user actions through
 * the shared intent listener. Caller-supplied footer content comes after the last category.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun SettingsList(settingsBO: SettingsBO,
                 intentListener: (SettingIntent) -> Unit,
                 contentFooter: @Composable ColumnScope.() -> Unit) {
    // The whole column scrolls as one unit, footer included, and every category is drawn at once.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color = YrTheme.colors.background)
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        settingsBO.categories.forEach { category ->
            if (category.title.isNotEmpty()) HeaderItem(category.title)
            SettingsCategory(category.items, intentListener)
        }

        // The footer is laid out in this column's scope, so it sits at the end of the scrolled
        // content.
        contentFooter()
    }
}

@NorwegianPreview()
@Composable
private fun SettingsListPreview() {
    YrComposableTheme {
        // The footer here is the empty trailing lambda, and the single category has no items, so
        // only its header appears.
        SettingsList(
            settingsBO = SettingsBO(categories = listOf(
                SettingsBO.Category(title = "Grensesnitt",
                items = emptyList()))), intentListener = { }) {

        }
    }
}
