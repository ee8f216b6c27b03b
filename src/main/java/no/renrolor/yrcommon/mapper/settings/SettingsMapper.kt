/*
 * Builds the display models for the settings screen. Each public method turns already-loaded
 * setting values into a SettingsBO.Category holding an ordered list of SettingsBO.Item.Setting
 * rows. Row titles and subtitles are resolved through the injected PlatformResources, and each row
 * carries an intent that says what tapping it does. The methods are independent and keep no state
 * between calls, so the caller chooses which categories to show and in what order. Row order
 * inside each category is the order of the += calls. mapHourFormat returns a lone row rather than
 * a category, so its caller decides where it goes.
 */
package no.renrolor.yrcommon.mapper.settings

import javax.inject.Inject

import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.navigation.ExternalScreen
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

/**
 * All text lookups go through res, and the mapper holds no other dependency or mutable field.
 */
class SettingsMapper @Inject constructor(private val res: PlatformResources) {

    /**
     * Assembles six general rows in a fixed order: notification, current location, language, dark
     * mode, start page, start location. The language and start-location subtitles arrive as ready
     * text, while the other subtitles are looked up from each setting's textResource.
     */
    fun generalSettings(notification: SettingsBO.NotificationSetting,
                        location: SettingsBO.LocationSetting,
                        language: SettingsBO.Languages,
                        startPage: SettingsBO.StartPages,
                        darkMode: SettingsBO.DarkMode,
                        startLocationSubtitle: String
    ): SettingsBO.Category {
        val items = mutableListOf<SettingsBO.Item>()
        // The notification subtitle reflects only the morning notification setting, and tapping
        // opens the in-app notification screen rather than a choice dialog.
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.ActionNotification),
                subTitle = res.string(notification.morningNotification.setting.textResource),
                intent = SettingIntent.Navigate(NavigationIntent.InApp(Screens.Settings.Notification)),
                iconType = SettingsBO.IconType.Notification
        )

        // The location subtitle is chosen by mapLocationSummary, so a permission problem shows up
        // here instead of the plain on/off text.
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.ActionGeolocation),
                subTitle = mapLocationSummary(location),
                intent = SettingIntent.Navigate(NavigationIntent.InApp(Screens.Settings.CurrentLocation)),
                iconType = SettingsBO.IconType.CurrentLocation
        )

        // Language, dark mode, start page and start location use MultipleChoice intents, so the
        // choice is made in a dialog keyed by MultipleChoiceType rather than on a new screen.
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceLanguageTitle),
                subTitle = language.text,
                intent = SettingIntent.MultipleChoice(SettingsBO.MultipleChoiceType.Languages),
                iconType = SettingsBO.IconType.Language
        )

        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceNightMode),
                subTitle = res.string(darkMode.textResource),
                intent = SettingIntent.MultipleChoice(SettingsBO.MultipleChoiceType.DarkMode),
                iconType = SettingsBO.IconType.DarkMode
        )

        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceStartScreen),
                subTitle = res.string(startPage.textResource),
                intent = SettingIntent.MultipleChoice(SettingsBO.MultipleChoiceType.StartPage),
                iconType = SettingsBO.IconType.StartPage
        )

        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceStartLocation),
                subTitle = startLocationSubtitle,
                intent = SettingIntent.MultipleChoice(type = SettingsBO.MultipleChoiceType.StartLocation),
                iconType = SettingsBO.IconType.StartLocation
        )

        return SettingsBO.Category(
                title = "",
                items = items
        )
    }

    /**
     * Picks the location row subtitle by checking, in order, whether location is switched off,
     * then the foreground permission, then the background permission. The first failing check
     * wins, so with location on and both permissions missing only the foreground message appears.
     * With location off the permissions are not consulted, and with everything granted it falls
     * back to the location setting's own text.
     */
    private fun mapLocationSummary(settingsLocation: SettingsBO.LocationSetting): String {
        return when {
            !settingsLocation.location.on -> res.string(settingsLocation.location.textResource)
            !settingsLocation.hasForegroundPermission -> res.string(StringsBO.LocationPermissionMissing)
            !settingsLocation.hasBackgroundPermission -> res.string(StringsBO.BackgroundLocationPermissionMissing)
            else -> res.string(settingsLocation.location.textResource)
        }
    }

    /**
     * Builds the unit category with temperature, wind, precipitation and distance rows. Each
     * subtitle comes from the chosen unit's textResource, and each tap opens the matching
     * MultipleChoice dialog.
     */
    fun unitSettings(categoryUnitSetting: SettingsBO.CategoryUnitSetting): SettingsBO.Category {
        val categoryName = res.string(StringsBO.PreferenceCategoryUnit)
        val items = mutableListOf<SettingsBO.Item>()
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.TemperatureUnit),
                subTitle = res.string(categoryUnitSetting.temp.textResource),
                intent = SettingIntent.MultipleChoice(SettingsBO.MultipleChoiceType.TempUnit),
                iconType = SettingsBO.IconType.TempUnit
        )
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.WindUnit),
                subTitle = res.string(categoryUnitSetting.wind.textResource),
                intent = SettingIntent.MultipleChoice(SettingsBO.MultipleChoiceType.WindUnit),
                iconType = SettingsBO.IconType.WindUnit
        )
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PrecipitationUnit),
                subTitle = res.string(categoryUnitSetting.precipitation.textResource),
                intent = SettingIntent.MultipleChoice(SettingsBO.MultipleChoiceType.PrecipitationUnit),
                iconType = SettingsBO.IconType.PrecipitationUnit
        )
        // The distance unit row uses the elevation title string, while its MultipleChoiceType and
        // icon are DistanceUnit.
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceElevation),
                subTitle = res.string(categoryUnitSetting.distance.textResource),
                intent = SettingIntent.MultipleChoice(SettingsBO.MultipleChoiceType.DistanceUnit),
                iconType = SettingsBO.IconType.DistanceUnit
        )

        return SettingsBO.Category(
                title = categoryName,
                items = items,
        )
    }

    /**
     * Every help row opens an external target. The first six read their URL from string resources
     * when the category is built, so the links follow the active language's resources. None of
     * these rows sets an iconType.
     */
    fun helpAndGuidance(): SettingsBO.Category {
        val categoryName = res.string(StringsBO.PreferenceHelpAndGuidance)
        val items = mutableListOf<SettingsBO.Item>()
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceHelpSettings),
                subTitle = "",
                intent = SettingIntent.Navigate(NavigationIntent.External(
                        ExternalScreen.BrowserUrl(
                                url = res.string(StringsBO.PreferenceHelpSettingsUrl)
                        )
                ))
        )
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceHelpForecast),
                subTitle = "",
                intent = SettingIntent.Navigate(NavigationIntent.External(
                        ExternalScreen.BrowserUrl(
                                url = res.string(StringsBO.PreferenceHelpForecastUrl)
                        )
                ))
        )
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceHelpSearch),
                subTitle = "",
                intent = SettingIntent.Navigate(NavigationIntent.External(
                        ExternalScreen.BrowserUrl(
                                url = res.string(StringsBO.PreferenceHelpSearchUrl)
                        )
                ))
        )
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceHelpForecastText),
                subTitle = "",
                intent = SettingIntent.Navigate(NavigationIntent.External(
                        ExternalScreen.BrowserUrl(
                                url = res.string(StringsBO.PreferenceHelpForecastTextUrl)
                        )
                ))
        )
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceAboutYr),
                subTitle = "",
                intent = SettingIntent.Navigate(NavigationIntent.External(
                        ExternalScreen.BrowserUrl(
                                url = res.string(StringsBO.PreferenceAboutUrl)
                        )
                ))
        )
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceFaq),
                subTitle = "",
                intent = SettingIntent.Navigate(NavigationIntent.External(
                        ExternalScreen.BrowserUrl(
                                url = res.string(StringsBO.PreferenceFaqUrl)
                        )
                ))
        )
        // The contact row navigates to a dedicated ExternalScreen instead of a browser URL, so no
        // URL is looked up for it.
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceContact),
                subTitle = "",
                intent = SettingIntent.Navigate(NavigationIntent.External(
                        ExternalScreen.Zendesk
                ))
        )

        return SettingsBO.Category(
                title = categoryName,
                items = items
        )
    }

    /**
     * Builds the storage and version category. mapDataSize is null when the size of the stored map
     * data is not known.
     */
    fun other(
            mapDataSize: Float?,
            version: String
    ): SettingsBO.Category {
        val categoryName = res.string(StringsBO.PreferenceOther)
        val items = mutableListOf<SettingsBO.Item>()
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceDeleteDownloadedData),
                subTitle = "",
                intent = SettingIntent.DeleteDownloadedData
        )
        // A known size is passed as the single argument to the SpaceUsedMbStub format string,
        // formatted with the default locale. A null size falls back to the unknown-size text.
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.DeleteMapData),
                subTitle = if (mapDataSize != null) String.format(res.string(StringsBO.SpaceUsedMbStub), mapDataSize) else res.string(StringsBO.SpaceUsedUnknown),
                intent = SettingIntent.DeleteMapData
        )

        // The version row has NoIntent, so it only displays the version text handed in by the
        // caller.
        items += SettingsBO.Item.Setting(
                title = res.string(StringsBO.PreferenceVersionTitle),
                subTitle = version,
                intent = SettingIntent.NoIntent,
        )

        return SettingsBO.Category(
                title = categoryName,
                items = items
        )
    }

    /**
     * Builds the debug category with fixed English titles that are not taken from resources. The
     * feature flags and reset onboarding rows are always present.
     */
    fun superUser(pushToken: String?): SettingsBO.Category {
        val categoryName = "Debug"
        val items = mutableListOf<SettingsBO.Item>()
        items += SettingsBO.Item.Setting(
                title = "Feature flags",
                subTitle = "",
                intent = SettingIntent.Navigate(NavigationIntent.InApp(Screens.Settings.FeatureFlags))
        )
        items += SettingsBO.Item.Setting(
                title = "Reset onboarding",
                subTitle = "",
                intent = SettingIntent.ResetOnboarding
        )
        // The share row is added only when a push token exists, and the token itself is carried
        // inside the intent.
        if (pushToken != null) {
            items += SettingsBO.Item.Setting(
                    title = "Share push token",
                    subTitle = "",
                    intent = SettingIntent.SharePushToken(pushToken)
            )
        }
        return SettingsBO.Category(
                title = categoryName,
                items = items
        )
    }

    /**
     * Returns one hour-format row rather than a category, leaving its placement to the caller.
     * Tapping it opens the HourFormat choice dialog.
     */
    fun mapHourFormat(hourFormat: SettingsBO.HourFormat): SettingsBO.Item.Setting {
        return SettingsBO.Item.Setting(
                title = res.string(StringsBO.HourFormat),
                subTitle = res.string(hourFormat.textResource),
                intent = SettingIntent.MultipleChoice(type = SettingsBO.MultipleChoiceType.HourFormat),
                iconType = SettingsBO.IconType.HourFormat
        )
    }
}
