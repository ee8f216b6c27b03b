/*
 * Adapts notification settings into morning-notification location screens; the result type is
 * plain DataResult because its collector can emit Empty as well as success.
 */
package no.renrolor.yrcommon.repository.settings.multiplechoice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal class MultipleChoiceMorningNotificationFlow(
    private val source: Flow<SettingsBO.NotificationSetting>,
    private val repository: MultipleChoiceRepository
) : Flow<DataResult<MultipleChoiceBO>> {
    override suspend fun collect(collector: FlowCollector<DataResult<MultipleChoiceBO>>) {
        // Each collect call subscribes to the notification settings again through a collector that
        // wraps this downstream.
        source.collect(MultipleChoiceMorningNotificationFlowCollector(collector, repository))
    }
}
