/*
 * Adapts the multiple-choice view model to a plain function, so a MultipleChoiceIntent can be
 * passed wherever a callback is expected.
 */
package no.renrolor.yr.feature.settings.main

import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel

internal class SettingsScreenMultipleChoiceRef(private val receiver: MultipleChoiceViewModel) :
    (MultipleChoiceIntent) -> Unit {
    override fun invoke(intent: MultipleChoiceIntent) {
        receiver.intent(intent)
    }
}
