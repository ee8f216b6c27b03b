/*
 * Renders the notification settings screen as a scrollable column: one section per category from
 * the settings BO, followed by a footer. Each category's items get a
 * NotificationSettingsIntentListener built from this function's parameters. Item intents therefore
 * pass through that listener, which handles the sheet and dialog flags and permission requests,
 * before reaching intentListener. The two MutableState flags come from the caller, and this
 * composable writes them only through that listener.
 */
package no.renrolor.yr.feature.settings.notification

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.PermissionState
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.settings.ui.HeaderItem
import no.renrolor.yr.feature.settings.ui.SettingsCategory
import no.renrolor.yr.feature.settings.ui.SettingsNotificationFooter
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
@Composable
fun SettingsNotificationContent(
    settingsNotificationBO: SettingsBO.SettingsNotificationBO,
    notificationPermissionState: PermissionState?,
    notificationsPermissionResultLauncher: ManagedActivityResultLauncher<String, Boolean>,
    intentListener: (SettingIntent) -> Unit,
    showBottomSheetState: MutableState<Boolean>,
    showTimeDialogState: MutableState<Boolean>
) {
    // fillMaxSize combined with verticalScroll makes the column cover the screen while still
    // letting a long list of categories scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = YrTheme.colors.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A category with an empty title gets no header, so its items follow the previous section
        // directly. A fresh listener is built for each category on every recomposition. It holds
        // only references to the parameters, so all instances behave identically.
        settingsNotificationBO.settingsBO.categories.forEach { category ->
            if (category.title.isNotEmpty()) HeaderItem(category.title)
            SettingsCategory(
                category.items,
                NotificationSettingsIntentListener(
                    settingsNotificationBO,
                    notificationPermissionState,
                    notificationsPermissionResultLauncher,
                    intentListener,
                    showBottomSheetState,
                    showTimeDialogState
                )
            )
        }
        // Placed after the loop, so the footer is the last item in the scrolled content.
        SettingsNotificationFooter()
    }
}
