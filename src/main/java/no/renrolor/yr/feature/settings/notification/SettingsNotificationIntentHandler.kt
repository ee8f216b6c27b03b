/*
 * Routes setting intents. Navigation intents go to the navigation callback, and multiple-choice
 * intents first set the type on the multiple-choice view model. Every intent is then passed to
 * SettingsNotificationViewModel.
 */
package no.renrolor.yr.feature.settings.notification

import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel

internal class SettingsNotificationIntentHandler(
    private val navigationIntent: (NavigationIntent) -> Unit,
    private val multipleChoiceViewModel: MultipleChoiceViewModel,
    private val viewModel: SettingsNotificationViewModel
): (SettingIntent) -> Unit {
    override fun invoke(intent: SettingIntent) {
        if (intent is SettingIntent.Navigate) navigationIntent(intent.navigation)
        if (intent is SettingIntent.MultipleChoice) {
            // Runs before viewModel.intent, so the multiple-choice type is already set when the
            // settings view model handles the same intent.
            multipleChoiceViewModel.setMultipleChoice(intent.type)
        }
        viewModel.intent(intent)
    }
}
