/*
 * A closed set of commands a settings screen can issue, from unit, language and appearance changes
 * to notification, login and data-reset requests. The objects carry no data, while the data
 * classes carry the new value or the target location. Because the interface is sealed, a when over
 * SettingsAction can be exhaustive, so adding a case forces each such when to handle it.
 */
package app.settings

import android.app.Activity
import app.userstate.LoginPromo
import location.LocationId

sealed interface SettingsAction {
    data object UpdatePermissions : SettingsAction
    data object UpdateGeoLocationSettings : SettingsAction
    data object SetSuperUser : SettingsAction
    data object RefreshUserData : SettingsAction
    /**
     * enable gives the wanted end state rather than asking to flip the current one.
     */
    data class ToggleAuroraPushForLocation(val locationId: LocationId, val enable: Boolean) : SettingsAction
    data class ToggleMorningPushForLocation(val locationId: LocationId, val enable: Boolean) : SettingsAction
    data class SetMorningNotificationTime(val locationId: LocationId, val hour: Int) : SettingsAction
    data class SetStartLocation(val startLocation: LocationSource) : SettingsAction
    data class SetStartPage(val startPage: StartPage) : SettingsAction
    data class SetLanguage(val language: Language) : SettingsAction
    data class SetTempUnit(val unit: TemperatureUnit) : SettingsAction
    data class SetWindUnit(val unit: WindUnit) : SettingsAction
    data class SetPrecipitationUnit(val unit: PrecipitationUnit) : SettingsAction
    data class SetDistanceUnit(val unit: DistanceUnit) : SettingsAction
    data object ResetFavoritesSynced : SettingsAction
    data object ResetOnboarding : SettingsAction
    data class ToggleGeoLocation(val newState: Boolean) : SettingsAction
    data object ClearNeedsRefresh : SettingsAction
    data class SetDarkMode(val darkMode: DarkMode) : SettingsAction
    data object EditUser : SettingsAction
    data object Logout : SettingsAction
    /**
     * activity is nullable, so handlers must cope with a login request that has no Activity.
     */
    data class Login(val activity: Activity?, val logonContext: LoginPromo) : SettingsAction
    data object DeleteDownloadedData : SettingsAction
    data class SetHourFormat(val hourFormat: HourFormat) : SettingsAction
    /**
     * Names only which setting the choice concerns, through SettingType, and carries no chosen
     * value.
     */
    data class MultipleChoice(val type: SettingType) : SettingsAction
    data object DismissBottomSheet : SettingsAction
}
