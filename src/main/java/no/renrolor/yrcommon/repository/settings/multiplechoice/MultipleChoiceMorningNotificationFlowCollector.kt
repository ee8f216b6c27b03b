/*
 * Builds the morning-notification location picker from the location history. For each notification
 * setting it reads the history list, then emits either an Empty result carrying a no-locations
 * message when the history is empty, or a multiple-selection screen with one choice per history
 * entry, checked when that id appears in the setting's selected location ids.
 */
package no.renrolor.yrcommon.repository.settings.multiplechoice

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.resources.StringsBO

internal class MultipleChoiceMorningNotificationFlowCollector<T>(
    private val downstream: FlowCollector<DataResult<MultipleChoiceBO>>,
    private val repository: MultipleChoiceRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as SettingsBO.NotificationSetting
        // History is read inside emit, so a change to history alone produces no new screen; only a
        // new notification setting does.
        val locationsFromHistory = repository.historyDataSource.getHistoryList().map { it.id }.toList()

        val result = when {
            // An empty history gives DataResult.Empty with a message, never a success with an
            // empty item list.
            locationsFromHistory.isEmpty() -> {
                DataResult.Empty(
                    repository.resources.string(StringsBO.SummaryNotificationNoLocations)
                )
            }

            else -> {
                val title = repository.resources.string(StringsBO.SummaryNotificationChooseLocation)
                DataResult.Success.DataSuccess(
                    data = MultipleChoiceBO(
                        title = title,
                        type = MultipleChoiceBO.SelectionTypes.Multiple,
                        items = arrayListOf<MultipleChoiceBO.Item>().apply {
                            // Selection is a membership test: with history ids a, b, c and
                            // selected ids [b], only b is checked.
                            val selectedLocationIds = value.morningNotification.locationIds
                            addAll(
                                locationsFromHistory.map { id ->
                                    val isSelected = selectedLocationIds.contains(id)

                                    val title = repository.locationIdToLocationNameService.fromIdToName(id)
                                    // Only the exact id "current-location" gets the
                                    // current-location icon; every other id gets none.
                                    val isCurrentLocation = id == "current-location"
                                    // The intent carries the state shown now; the repository's
                                    // intent handler inverts it, so tapping a checked item passes
                                    // false and an unchecked one passes true.
                                    MultipleChoiceBO.Item.Choice(
                                        title = title,
                                        selected = isSelected,
                                        intent = MultipleChoiceIntent.MultiplePick(id, isSelected),
                                        iconTypes = if (isCurrentLocation) MultipleChoiceBO.IconTypes.CurrentLocation else MultipleChoiceBO.IconTypes.None
                                    )
                                }
                            )
                        }
                    )
                )
            }
        }

        // One result is emitted per setting, after the whole item list has been built.
        downstream.emit(result)
    }
}
