/*
 * Turns the widget's stored pollen type into a picker state that lists every TreeType entry, in
 * declaration order. It emits a new state each time the stored value changes. Each entry carries
 * an action that sets that type for this widget.
 */
package app.widget.configure

import app.core.StringProvider
import app.widget.store.WidgetSettingDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pollen.model.TreeType
import strings.StringKey
import ui.state.UiState
import widget.WidgetConfigurationBO
import widget.WidgetState

class WidgetPollenTypeRepository(
    private val dataSource: WidgetSettingDataSource,
    private val res: StringProvider
) {
    fun widgetPollenTypes(widgetId: Int): Flow<UiState<WidgetState>> {
        return dataSource.pollenTypeFlow(widgetId).map { pollenTypeDb ->

            val title = res.getFormattedString(StringKey.PollenType)
            // An entry is selected when its typeId equals the stored pollenType; a stored value
            // matching no entry leaves every entry unselected.
            val pollenTypes = TreeType.entries.map {
                WidgetState.WidgetPollenTypesBO.PollenType(
                    title = res.getFormattedString(it.nameResource),
                    selected = it.typeId == pollenTypeDb.pollenType,
                    intent = WidgetConfigurationBO.WidgetAction.SetPollenType(
                        widgetId,
                        typeId = it.typeId
                    )
                )
            }

            // Unlike the location picker, this always emits Success and never Empty.
            UiState.Success(
                data = WidgetState.WidgetPollenTypesBO(
                    title = title,
                    pollenTypes = pollenTypes
                )
            )
        }
    }
}
