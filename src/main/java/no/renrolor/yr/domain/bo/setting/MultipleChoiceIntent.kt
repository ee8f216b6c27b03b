/*
 * Sealed intents for multiple-choice settings: set a start location, pick one option by index
 * within a pick type, or mark one option, found by id, selected or not.
 */
package no.renrolor.yr.domain.bo.setting

sealed interface MultipleChoiceIntent {
    data class StartLocation(val startLocation: SettingsBO.StartLocation) : MultipleChoiceIntent

    data class SinglePick(
        val singleChoiceType: MultipleChoiceBO.SinglePickType,
        val index: Int,
        val needsSettingsRefresh: Boolean = false
    ) : MultipleChoiceIntent

    data class MultiplePick(val id: String, val selected: Boolean) : MultipleChoiceIntent
}
