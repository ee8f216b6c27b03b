/*
 * Sealed set of settings-screen events, each either a payload-free singleton object or a data
 * class carrying its values; a when over SettingIntent must cover every case, so adding one forces
 * each exhaustive handler to change.
 */
package no.renrolor.yr.domain.bo.setting

import no.renrolor.yr.domain.navigation.NavigationIntent

sealed interface SettingIntent {

    data object NoIntent : SettingIntent

    data class Navigate(val navigation: NavigationIntent) : SettingIntent
    data class MultipleChoice(
        val type: SettingsBO.MultipleChoiceType
    ) : SettingIntent
    /**
     * Pairs which toggle is meant with its current Boolean state.
     */
    data class ToggleOnOff(
        val type: SettingsBO.ToggleOnOffType,
        val currentState: Boolean
    ) : SettingIntent

    data object LogSettingsScreenView : SettingIntent
    data object UpdatePermissions : SettingIntent
    data object RequestBackgroundLocationPermission : SettingIntent
    data object RequestForegroundLocationPermission : SettingIntent
    data object RequestNotificationsPermission : SettingIntent
    data object UpdateGeoLocationSettings : SettingIntent
    /**
     * Typed as plain Exception, so any exception fits here, even though the name expects a
     * resolvable one.
     */
    data class ResolveGeoLocationSetting(val resolvableApiException: Exception) : SettingIntent
    data class PostNotificationPermissionUpdated(val granted: Boolean) : SettingIntent
    data object OpenTimeDialog : SettingIntent
    /**
     * Carries only an hour, with no minute field and no range check at this point.
     */
    data class SetMorningNotificationTime(val hour: Int) : SettingIntent
    data object ResetOnboarding : SettingIntent
    data object DeleteDownloadedData : SettingIntent
    data object DeleteMapData : SettingIntent
    data class SharePushToken(val text: String) : SettingIntent
}
