/*
 * Describes a titled settings picker as an ordered list of rows, with headers, info boxes and
 * subtitles mixed among Choice rows, and a type telling whether one or several choices apply.
 */
package no.renrolor.yr.domain.bo.setting

data class MultipleChoiceBO(val title: String,
                            val items: List<Item>,
                            val type: SelectionTypes) {

    /**
     * Sealed so that rendering code can handle every row kind in an exhaustive when.
     */
    sealed interface Item {
        data class SubHeader(
            val title: String,
            val subtitle: String?
        ) : Item

        data class InfoBox(
            val info: String
        ) : Item

        /**
         * Only title and intent must be given; a choice otherwise starts unselected, enabled and
         * without an icon.
         */
        data class Choice(
            val title: String,
            val selected: Boolean = false,
            val enabled: Boolean = true,
            val intent: MultipleChoiceIntent,
            val iconTypes: IconTypes = IconTypes.None
        ) : Item

        data class Subtitle(
            val subtitle: String
        ) : Item
    }

    enum class SelectionTypes {
        Single, Multiple
    }

    enum class IconTypes {
        None, CurrentLocation, LastLocation, Favorite
    }

    enum class SinglePickType {
        WindUnit, TempUnit, PrecipitationUnit, DistanceUnit, Languages, StartPage, DarkMode, HourFormat
    }
}
