/*
 * Intercepts setting intents from the notification settings list and applies UI-side effects
 * before forwarding. Depending on the intent, it shows the bottom sheet, opens the time dialog or
 * starts a notification permission request. The checks are independent if statements rather than a
 * when, so any matching side effects run first. Every intent is then passed on to the wrapped
 * listener.
 */
package no.renrolor.yr.feature.settings.notification

import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO

@OptIn(ExperimentalPermissionsApi::class)
internal class NotificationSettingsIntentListener(
            private val settingsNotificationBO: SettingsBO.SettingsNotificationBO,
            private val notificationPermissionState: PermissionState?,
            private val notificationsPermissionResultLauncher: ManagedActivityResultLauncher<String, Boolean>,
            private val intentListener: (SettingIntent) -> Unit,
            private val showBottomSheetState: MutableState<Boolean>,
            private val showTimeDialogState: MutableState<Boolean>) :
    (SettingIntent) -> Unit {
    @OptIn(ExperimentalPermissionsApi::class)
    override fun invoke(intent: SettingIntent) {
        if (intent is SettingIntent.MultipleChoice) showBottomSheetState.value = true
        if (intent is SettingIntent.OpenTimeDialog) {
            showTimeDialogState.value = true
        }
        if (intent is SettingIntent.ToggleOnOff) {
            // A permission request starts only when currentState is true and the settings report
            // no post-notification permission. If notificationPermissionState is null, nothing is
            // requested.
            if (intent.currentState) {
                if (!settingsNotificationBO.hasPostNotificationPermission) {
                    notificationPermissionState?.launchPermissionRequest()
                }
            }
        }
        if (intent is SettingIntent.RequestNotificationsPermission) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu). On older
            // versions nothing is launched, but the intent is still forwarded below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // This will request Notification permission using the OS dialog.
                notificationsPermissionResultLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // Forwarding is unconditional and comes after the local flags are set, so the downstream
        // listener runs with the sheet or dialog state already updated.
        intentListener.invoke(intent)
    }
}
