/*
 * Lists the widget theme choices, each paired with a fixed string id.
 */
package no.renrolor.yrcommon.datasource.widget

enum class WidgetThemeDb(val id: String) {
    FollowSystem("follow_system"),
    Light("light"),
    Dark("dark")
}
