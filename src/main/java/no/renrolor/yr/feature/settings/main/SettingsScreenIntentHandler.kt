/*
 * Handles each settings intent by first running its side effect and then handing it to the
 * settings view model. Navigation intents go to the navigation callback, multiple-choice intents
 * set their type on the multiple-choice view model, and push-token shares start an Android send
 * action.
 */
package no.renrolor.yr.feature.settings.main

import android.content.Context
import android.content.Intent

import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel

internal class SettingsScreenIntentHandler(
    private val navigationIntent: (NavigationIntent) -> Unit,
    private val multipleChoiceViewModel: MultipleChoiceViewModel,
    private val context: Context,
    private val viewModel: SettingsViewModel,
) : (SettingIntent) -> Unit {
    /**
     * The checks are separate ifs rather than a when, so every intent, whether or not it matched
     * one, still reaches the view model after its side effect.
     */
    override fun invoke(intent: SettingIntent) {
        if (intent is SettingIntent.Navigate) {
            navigationIntent(intent.navigation)
        }
        if (intent is SettingIntent.MultipleChoice) {
            multipleChoiceViewModel.setMultipleChoice(intent.type)
        }
        if (intent is SettingIntent.SharePushToken) {
            // The token goes out as plain text with a fixed subject, and the send intent is
            // started directly without a chooser wrapped around it.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Push token")
                putExtra(Intent.EXTRA_TEXT, intent.text)
            }
            context.startActivity(shareIntent)
        }
        viewModel.intent(intent)
    }
}
