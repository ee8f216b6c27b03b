/*
 * Describes one widget's settings and the user actions that change them, all as immutable values.
 * The configuration groups location, transparency, theme and pollen choices, each with its own
 * display title. Each action carries only the widget id and the new value or chosen identifier.
 */
package widget

data class WidgetConfigurationBO(
    val widgetId: Int,
    val title: String,
    val location: Location,
    val transparency: Transparency,
    val theme: Theme,
    val pollen: Pollen,
    val customName: String? = null,
) {
    data class Transparency(
        val title: String,
        val info: String,
        val value: Int,
        val max: Int = 100,
    )

    data class Theme(
        val title: String,
        val type: String
    )

    data class Location(
        val title: String,
        val locationName: String,
    )

    /**
     * Pollen is not sealed, so a `when` over it needs an else branch.
     */
    interface Pollen {
        data object NoPollenType : Pollen

        data class PollenType(
            val title: String,
            val typeName: String,
        ) : Pollen
    }

    /**
     * Because this interface is sealed, a `when` over actions can cover all four cases without an
     * else branch.
     */
    sealed interface WidgetAction {

        data class ChangeTransparency(
            val widgetId: Int,
            val value: Int,
        ) : WidgetAction

        data class SetPollenType(
            val widgetId: Int,
            val typeId: String,
        ) : WidgetAction


        data class SetColorTheme(
            val widgetId: Int,
            val selectedId: String,
        ) : WidgetAction

        data class PickLocation(
            val widgetId: Int,
            val locationId: String,
            val widgetLabel: String,
        ) : WidgetAction
    }
}
