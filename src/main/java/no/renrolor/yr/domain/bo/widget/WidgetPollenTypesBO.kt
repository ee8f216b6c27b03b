/*
 * Models a widget's titled pollen-type list; each entry defaults to unselected and carries the
 * widget and type ids for a pick.
 */
package no.renrolor.yr.domain.bo.widget

data class WidgetPollenTypesBO(
    val title: String,
    val pollenTypes: List<PollenType>
) {
    data class PickPollenTypeIntent(val widgetId: Int, val typeId: String)
    data class PollenType(
        val title: String,
        val selected: Boolean = false,
        val intent: PickPollenTypeIntent
    )
}
