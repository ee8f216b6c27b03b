/*
 * Holds the immutable data for a widget's settings screen, where each row pairs its display text
 * with the intent tied to it. Navigate wraps a NavigationBO, while ChangeTransparency carries the
 * widget id and the new value. Pollen is either a row with its own navigate intent or the
 * NoPollenType singleton.
 */
package no.renrolor.yr.domain.bo.widget

import no.renrolor.yr.domain.navigation.NavigationBO

data class WidgetConfigurationBO(
    val widgetId: Int,
    val title: String,
    val location: Location,
    val transparency: Transparency,
    val theme: Theme,
    val pollen: Pollen
) {

    data class Location(
        val title: String,
        val locationName: String,
        val intent: Intent.Navigate
    )

    data class Transparency(
        val title: String,
        val info: String,
        val value: Int,
        val max: Int = 100
    )

    data class Theme(
        val title: String,
        val type: String,
        val intent: Intent.Navigate
    )

    sealed class Pollen {

        data class PollenType(
            val title: String,
            val typeName: String,
            val intent: Intent.Navigate
        ) : Pollen()


        object NoPollenType : Pollen()
    }

    sealed class Intent {
        data class Navigate(
            val navigation: NavigationBO
        ) : Intent()

        data class ChangeTransparency(
            val widgetId: Int,
            val value: Int
        ) : Intent()
    }
}
