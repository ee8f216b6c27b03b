package no.renrolor.yr.feature.settings.main

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.navigation.NavigationIntent

/**
 * Preview data of SettingsPreview (as in ComposableSingletonsSettingsScreen): one unlabeled category with five
 * notification rows, an empty multiple-choice result and no-op listeners.
 */
internal val mockSettingsBO = SettingsBO(
    categories = listOf(
        SettingsBO.Category(
            "",
            List(5) { SettingsBO.Item.Setting("Varslinger", "Av", SettingIntent.NoIntent, SettingsBO.IconType.Notification) },
        ),
    ),
)
internal val mockDataResultMultipleChoice: DataResult<MultipleChoiceBO> = DataResult.Empty()
internal val NavigationIntentListenerMockNoOp: (NavigationIntent) -> Unit = { }
internal val SettingIntentListenerMockNoOp: (SettingIntent) -> Unit = { }
internal val MultipleChoiceIntentListenerMockNoOp: (MultipleChoiceIntent) -> Unit = { }
