/*
 * Adapts TimePickerViewModel to a (SettingIntent) -> Unit callback, passing each intent through
 * unchanged and unfiltered.
 */
package no.renrolor.yr.feature.settings.notification

import no.renrolor.yr.domain.bo.setting.SettingIntent

/**
 * Forwards incoming [SettingIntent]s to [TimePickerViewModel.intent].
 */
internal class TimePickerIntentHandler(
    private val receiver: TimePickerViewModel
): (SettingIntent) -> Unit {
    override fun invoke(intent: SettingIntent) {
        receiver.intent(intent)
    }
}
