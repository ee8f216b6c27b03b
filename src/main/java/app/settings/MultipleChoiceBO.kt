/*
 * Titled list of options, each with its selection state and the settings action it carries.
 */
package app.settings

data class MultipleChoiceBO(
    val title: String,
    val items: List<Item>
) {
    data class Item(
        val title: String,
        val selected: Boolean,
        val intent: SettingsAction
    )
}
