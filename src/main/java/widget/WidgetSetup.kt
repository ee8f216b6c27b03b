/*
 * Holds one widget's settings as serializable data classes, nesting transparency, location and a
 * colour theme, with a preset default instance.
 */
package widget

import kotlinx.serialization.Serializable

@Serializable
data class WidgetSetup(
    val widgetId: Int,
    val transparency: Transparency,
    val colorTheme: ColorTheme,
    val lastUpdated: String,
    val location: Location,
    val title: String? = null,
) {

    @Serializable
    data class Transparency(
        val value: Int,
        val highContrast: Boolean,
    )

    @Serializable
    data class Location(
        val id: String,
        val name: String,
        val isGeoLocation: Boolean,
    )

    /**
     * kotlinx.serialization writes enum constants by their names, so renaming one changes the
     * stored form.
     */
    @Serializable
    enum class ColorTheme {
        FollowSystem,
        Light,
        Dark,
    }

    companion object {
        /**
         * Every field is zero, empty, false or FollowSystem; title is the empty string here, not
         * the constructor's null default.
         */
        val DEFAULT = WidgetSetup(
            widgetId = 0,
            transparency = Transparency(value = 0, highContrast = false),
            colorTheme = ColorTheme.FollowSystem,
            lastUpdated = "",
            location = Location(id = "", name = "", isGeoLocation = false),
            title = "",
        )
    }
}
