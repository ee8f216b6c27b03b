/*
 * Builds the morning notification settings. notification assembles the category shown on the
 * notification screen, and morningNotificationTimes builds the list of selectable hours for the
 * time dialog. Both format hours through the injected HourCommonBOMapper with minutes fixed at 0,
 * so the time row and the dialog entries share one format. PlatformResources is passed into
 * notification on each call rather than injected.
 */
package no.renrolor.yrcommon.mapper.settings

import javax.inject.Inject

import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.platforminterface.PlatformResources

class SettingsNotificationMapper @Inject constructor(private val hourMapper: HourCommonBOMapper) {

    /**
     * Only the on/off toggle is produced when the notification is off. When it is on, a subheader,
     * the location row, any permission notices and the time row follow, in that order.
     */
    fun notification(
        res: PlatformResources,
        morningNotification: SettingsBO.NotificationSetting.Morning,
        morningNotificationLocationNames: List<String>,
        needsLocationPermission: Boolean,
        needsNotificationPermission: Boolean,
        is24HourFormat: Boolean,
    ): SettingsBO.Category {
        val items = mutableListOf<SettingsBO.Item>()
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.SummaryNotification),
                subTitle = res.string(StringsBO.SummaryNotificationInfo),
                intent = SettingIntent.ToggleOnOff(SettingsBO.ToggleOnOffType.Notification, morningNotification.setting.on),
                iconType = SettingsBO.IconType.None
        )

        if (morningNotification.setting.on) {
            items += SettingsBO.Item.SubHeader(res.string(StringsBO.PreferenceCutomizeNotificationTitle))

            val hasLocations = morningNotificationLocationNames.isNotEmpty()
            // With names such as Oslo and Bergen the subtitle reads "Oslo, Bergen". With no names
            // it shows the must-choose text, and errorSubTitle marks it as an error.
            items += SettingsBO.Item.Setting(
                    title = res.string(StringsBO.SummaryNotificationChooseLocation),
                    subTitle = if (hasLocations) morningNotificationLocationNames.joinToString(", ") else res.string(StringsBO.SummaryNotificationMustChooseLocation),
                    intent = SettingIntent.MultipleChoice(type = SettingsBO.MultipleChoiceType.MorningNotificationLocation),
                    iconType = SettingsBO.IconType.None,
                    errorSubTitle = !hasLocations
            )

            // Each permission notice is an Info item whose intent leads to resolving that problem:
            // the location screen, or a notification permission request.
            if (needsLocationPermission) {
                items += SettingsBO.Item.Info(
                        title = res.string(StringsBO.MorningNotificationCheckLocation),
                        intent = SettingIntent.Navigate(NavigationIntent.InApp(Screens.Settings.CurrentLocation))
                )
            }
            if (needsNotificationPermission) {
                items += SettingsBO.Item.Info(
                        title = res.string(StringsBO.OsNotificationDisabled),
                        intent = SettingIntent.RequestNotificationsPermission
                )
            }
            items += SettingsBO.Item.Setting(
                    title = res.string(StringsBO.SummaryNotificationChooseTime),
                    subTitle = hourMapper.formatHour(
                            hour24Format = morningNotification.hour,
                            minute24Format = 0,
                            is24HourTimeFormat = is24HourFormat
                    ),
                    intent = SettingIntent.OpenTimeDialog,
                    iconType = SettingsBO.IconType.None
            )
        }


        return SettingsBO.Category(
                title = "",
                items = items
        )
    }

    /**
     * Produces 24 entries for hours 0 to 23, each pairing the hour with its formatted label, and
     * passes the currently stored hour along as the selection.
     */
    fun morningNotificationTimes(is24HourFormat: Boolean, morningNotification: SettingsBO.NotificationSetting.Morning): SettingsBO.SettingsNotificationBO.MorningNotificationTimes =
        (0..23).map { hour ->
            val hourString = hourMapper.formatHour(hour, 0, is24HourFormat)
            SettingsBO.SettingsNotificationBO.MorningNotificationTime(hour, hourString)
        }.let {
            SettingsBO.SettingsNotificationBO.MorningNotificationTimes(it, morningNotification.hour)
        }

}
