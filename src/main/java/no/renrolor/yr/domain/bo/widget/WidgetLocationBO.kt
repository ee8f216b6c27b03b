/*
 * Models a titled list of locations for a widget, where each entry has an icon kind, defaults to
 * unselected, and carries the widget and location ids for a pick.
 */
package no.renrolor.yr.domain.bo.widget

data class WidgetLocationBO(
    val title: String,
    val userLocations: List<Location>
) {
    data class Location(
        val title: String,
        val iconTypes:IconTypes,
        val selected:Boolean = false,
        val intent: PickLocationIntent,
    )

    enum class IconTypes{
        None,CurrentLocation
    }

    data class PickLocationIntent(val widgetId:Int,val locationId:String)
}
