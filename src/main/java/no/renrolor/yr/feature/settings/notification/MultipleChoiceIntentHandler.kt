/*
 * Adapts MultipleChoiceViewModel to the (MultipleChoiceIntent) -> Unit function type so it can be
 * handed out as a callback.
 */
package no.renrolor.yr.feature.settings.notification

import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel

/**
 * Forwards incoming [MultipleChoiceIntent]s to [MultipleChoiceViewModel.intent].
 */
internal class MultipleChoiceIntentHandler(
    private val receiver: MultipleChoiceViewModel
): (MultipleChoiceIntent) -> Unit {
    override fun invoke(intent: MultipleChoiceIntent) {
        // Every intent reaches the view model once, with no filtering.
        receiver.intent(intent)
    }
}
