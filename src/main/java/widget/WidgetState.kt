/*
 * Describes three widget configuration screens, each a title plus an option list where every
 * option has a label, a selected flag and the WidgetConfigurationBO.WidgetAction value it carries.
 */
package widget

sealed interface WidgetState {

    data class WidgetConfigurationColorThemeBO(
        val title: String,
        val colorThemes: List<ColorTheme>,
    ) : WidgetState {
        /**
         * The flag is per option; nothing here limits how many options in a list are selected.
         */
        data class ColorTheme(
            val name: String,
            val selected: Boolean,
            val intent: WidgetConfigurationBO.WidgetAction.SetColorTheme,
        )
    }

    data class WidgetLocationBO(
        val title: String,
        val userLocations: List<Location>,
    ) : WidgetState {
        /**
         * Unlike the other options, a location also carries a LocationIconType.
         */
        data class Location(
            val title: String,
            val iconTypes: LocationIconType,
            val selected: Boolean,
            val intent: WidgetConfigurationBO.WidgetAction.PickLocation,
        )

        enum class LocationIconType {
            None,
            CurrentLocation,
        }
    }

    data class WidgetPollenTypesBO(
        val title: String,
        val pollenTypes: List<PollenType>,
    ) : WidgetState {
        data class PollenType(
            val title: String,
            val selected: Boolean,
            val intent: WidgetConfigurationBO.WidgetAction.SetPollenType,
        )
    }
}
