/*
 * Keeps a composable lambda as a singleton that renders SettingsView with fixed sample data, so it
 * can be shown without a ViewModel or repository. The sample is one category with an empty title
 * and five identical notification rows whose intent is NoIntent, so tapping them does nothing
 * meaningful. SettingsView gets the sample as its settings argument, DataResult.Empty as its
 * second argument and three empty callbacks.
 */
package no.renrolor.yr.feature.settings.main

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal object ComposableSingletonsSettingsScreen {
    /**
     * As an object property, the lambda is created once and reused on every access rather than
     * rebuilt per composition.
     */
    val lambda1: @Composable () -> Unit = {
        val mockSettings = SettingsBO(
            categories = listOf(
                SettingsBO.Category(
                    title = "",
                    items = listOf(
                        SettingsBO.Item.Setting(
                            title = "Varslinger",
                            subTitle = "Av",
                            intent = SettingIntent.NoIntent,
                            iconType = SettingsBO.IconType.Notification
                        ),
                        SettingsBO.Item.Setting(
                            title = "Varslinger",
                            subTitle = "Av",
                            intent = SettingIntent.NoIntent,
                            iconType = SettingsBO.IconType.Notification
                        ),
                        SettingsBO.Item.Setting(
                            title = "Varslinger",
                            subTitle = "Av",
                            intent = SettingIntent.NoIntent,
                            iconType = SettingsBO.IconType.Notification
                        ),
                        SettingsBO.Item.Setting(
                            title = "Varslinger",
                            subTitle = "Av",
                            intent = SettingIntent.NoIntent,
                            iconType = SettingsBO.IconType.Notification
                        ),
                        SettingsBO.Item.Setting(
                            title = "Varslinger",
                            subTitle = "Av",
                            intent = SettingIntent.NoIntent,
                            iconType = SettingsBO.IconType.Notification
                        )
                    )
                )
            )
        )
        SettingsView(
            mockSettings,
            DataResult.Empty(),
            { },
            { },
            { }
        )
    }
}
